/*
 * Stand-in for GPUVideo's GlFilter (com.daasuu:GPUVideo-android, which no registry serves): the
 * preview filters only carry their settings here, as the preview draws nothing.
 */
package com.daasuu.gpuv.egl.filter;

public class GlFilter {
}
