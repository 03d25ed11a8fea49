/*
 * Stand-in for GPUVideo's GlSepiaFilter (com.daasuu:GPUVideo-android, see GlFilter).
 */
package com.daasuu.gpuv.egl.filter;

public class GlSepiaFilter extends GlFilter {}
