/*
 * Stand-in for GPUVideo's GlVignetteFilter (com.daasuu:GPUVideo-android, see GlFilter).
 */
package com.daasuu.gpuv.egl.filter;

public class GlVignetteFilter extends GlFilter {}
