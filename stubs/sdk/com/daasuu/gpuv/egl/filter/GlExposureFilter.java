/*
 * Stand-in for GPUVideo's GlExposureFilter (com.daasuu:GPUVideo-android, see GlFilter).
 */
package com.daasuu.gpuv.egl.filter;

public class GlExposureFilter extends GlFilter {}
