package com.ralvenix.barbiefrrameeditor.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * What the filters share: the vertex shader, and a fragment shader that reads the pixel into c,
 * runs the filter's own lines on it and writes it out. lum(rgb) is its brightness; vignette is 1
 * at the centre and falls towards the corners.
 */
abstract class ShaderFilter extends GPUImageFilter {

    private static final String VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}";

    /**
     * body is inserted after c and vignette are set, so it can use both and lum. It must be a
     * complete statement ending in a semicolon.
     */
    ShaderFilter(String body) {
        // The final clamp keeps the results between 0 and 1. vignette is 1 at the centre and about
        // 0.29 at a corner.
        super(VERTEX_SHADER, ""
                + "precision mediump float;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "float lum(vec3 rgb) { return dot(rgb, vec3(0.299, 0.587, 0.114)); }\n"
                + "void main() {\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    float vignette = 1.0 - distance(textureCoordinate, vec2(0.5));\n"
                + "    " + body + "\n"
                + "    gl_FragColor = clamp(c, 0.0, 1.0);\n"
                + "}");
    }
}
