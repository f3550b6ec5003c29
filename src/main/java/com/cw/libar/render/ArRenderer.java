/*
 * Creates two external OES textures when the GL surface is created, wraps them as the input and
 * output SurfaceTextures, and hands both to the ArFrameListener. Each frame then latches the
 * newest image of the output texture and draws it over the whole viewport with a small shader
 * program. onSurfaceCreated must run before onDrawFrame, because it creates outputTexture and the
 * program. onSurfaceChanged sets the viewport and passes the new size on. The private fields are
 * touched only inside these GLSurfaceView callbacks, so they live on the GL thread.
 */
package com.cw.libar.render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Makes the two textures the AR engine works with, the camera input and the engine's output, on
 * the GL thread, and draws each output frame over the whole surface.
 */
public class ArRenderer implements GLSurfaceView.Renderer {

    /**
     * Told on the GL thread when the textures exist and when the surface size changes.
     */
    public interface ArFrameListener {
        /**
         * Called last in onSurfaceCreated, once both SurfaceTextures and the program exist. A new
         * surface delivers new objects, and the earlier ones are already released.
         */
        void onInputOutputReady(SurfaceTexture input, SurfaceTexture output);

        /**
         * Called from onSurfaceChanged after the viewport is set to the same width and height.
         */
        void onSurfaceSizeChanged(int width, int height);
    }

    /**
     * Passes each position through unchanged and maps each texture coordinate through uTexMatrix,
     * the transform the SurfaceTexture reports for its latest image.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uTexMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTexCoord;\n" +
            "varying vec2 vTexCoord;\n" +
            "void main() {\n" +
            "    gl_Position = aPosition;\n" +
            "    vTexCoord = (uTexMatrix * aTexCoord).xy;\n" +
            "}\n";

    /**
     * The extension line enables samplerExternalOES, the sampler type a texture bound to
     * GL_TEXTURE_EXTERNAL_OES needs.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTexCoord;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(sTexture, vTexCoord);\n" +
            "}\n";

    /** A quad over the whole surface as a triangle strip: x, y of each corner. */
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /** The texture coordinates of the same corners. */
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private final ArFrameListener listener;
    /**
     * Filled by getTransformMatrix every frame, just before it is uploaded to uTexMatrix.
     */
    private final float[] texMatrix = new float[16];
    /**
     * Direct buffers in native order, so glVertexAttribPointer can read them. They are built once
     * and reused for every frame.
     */
    private final FloatBuffer vertexBuffer = toBuffer(VERTICES);
    private final FloatBuffer texCoordBuffer = toBuffer(TEX_COORDS);

    private SurfaceTexture inputTexture;
    private SurfaceTexture outputTexture;
    /**
     * The GL name of the second generated texture. outputTexture wraps the same name, so binding
     * it in onDrawFrame samples the latched image.
     */
    private int outputTextureId;
    /**
     * The program and the three handles belong to the current GL context, so onSurfaceCreated
     * rebuilds them for each new surface.
     */
    private int program;
    private int positionHandle;
    private int texCoordHandle;
    private int texMatrixHandle;

    public ArRenderer(ArFrameListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Index 0 becomes the camera input and index 1 the engine output. Both get linear
        // filtering and clamp-to-edge wrapping.
        int[] textures = new int[2];
        GLES20.glGenTextures(2, textures, 0);
        for (int texture : textures) {
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
        // A new surface brings a new GL context, so textures of an earlier one are dropped.
        if (inputTexture != null) {
            // After this, holders of the old objects must switch to the ones passed to
            // onInputOutputReady below.
            inputTexture.release();
        }
        if (outputTexture != null) {
            outputTexture.release();
        }
        inputTexture = new SurfaceTexture(textures[0]);
        outputTextureId = textures[1];
        outputTexture = new SurfaceTexture(outputTextureId);

        program = createProgram();
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        texCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoord");
        texMatrixHandle = GLES20.glGetUniformLocation(program, "uTexMatrix");

        // The listener is told only after the program and handles are set, so frames it starts
        // producing can be drawn at once.
        listener.onInputOutputReady(inputTexture, outputTexture);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Matching the viewport to the surface makes the -1..1 quad fill it exactly.
        GLES20.glViewport(0, 0, width, height);
        listener.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Latches the newest frame into outputTextureId; this needs the GL context current, which
        // holds inside onDrawFrame. With no new frame, the previous image stays.
        outputTexture.updateTexImage();
        outputTexture.getTransformMatrix(texMatrix);

        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, outputTextureId);
        // Uploaded on every frame, since the transform can differ from one image to the next.
        GLES20.glUniformMatrix4fv(texMatrixHandle, 1, false, texMatrix, 0);
        GLES20.glEnableVertexAttribArray(positionHandle);
        // Two floats per vertex with stride 0 (tightly packed), so the 8 floats give 4 corners. In
        // strip order bottom-left, bottom-right, top-left, top-right they form the two triangles
        // of the quad.
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Disabled again so this attribute state does not carry into other drawing in the same
        // context.
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
    }

    /**
     * The attribute and uniform names looked up in onSurfaceCreated must match the names in the
     * two shader sources.
     */
    private static int createProgram() {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static FloatBuffer toBuffer(float[] values) {
        // 4 bytes per float, so 8 floats take 32 bytes. position(0) rewinds after put so GL reads
        // from the first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
