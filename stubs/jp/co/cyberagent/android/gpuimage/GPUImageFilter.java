/*
 * Stand-in for the GPU renderer's filter: it holds the vertex and fragment shader sources that the
 * real renderer compiles. A renderer is not rebuilt here.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {

    private final String vertexShader;
    private final String fragmentShader;

    public GPUImageFilter(String vertexShader, String fragmentShader) {
        // The sources are only stored, never compiled here.
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }
}
