/*
 * Stand-in for GPUVideo's GlInvertFilter (com.daasuu:GPUVideo-android, see GlFilter).
 */
package com.daasuu.gpuv.egl.filter;

public class GlInvertFilter extends GlFilter {}
