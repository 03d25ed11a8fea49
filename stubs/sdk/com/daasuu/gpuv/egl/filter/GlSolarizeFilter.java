/*
 * Stand-in for GPUVideo's GlSolarizeFilter (com.daasuu:GPUVideo-android, see GlFilter).
 */
package com.daasuu.gpuv.egl.filter;

public class GlSolarizeFilter extends GlFilter {}
