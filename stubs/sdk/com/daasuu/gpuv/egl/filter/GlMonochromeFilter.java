/*
 * Stand-in for GPUVideo's GlMonochromeFilter (com.daasuu:GPUVideo-android, see GlFilter).
 */
package com.daasuu.gpuv.egl.filter;

public class GlMonochromeFilter extends GlFilter {}
