/*
 * Stand-in for GPUVideo's GlPosterizeFilter (com.daasuu:GPUVideo-android, see GlFilter).
 */
package com.daasuu.gpuv.egl.filter;

public class GlPosterizeFilter extends GlFilter {}
