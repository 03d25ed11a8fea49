/*
 * Stand-in for GPUVideo's GlGrayScaleFilter (com.daasuu:GPUVideo-android, see GlFilter).
 */
package com.daasuu.gpuv.egl.filter;

public class GlGrayScaleFilter extends GlFilter {}
