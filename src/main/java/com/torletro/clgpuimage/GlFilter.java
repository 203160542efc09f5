/*
 * Wraps one GL shader program that draws a textured quad, plus a queue of uniform uploads deferred
 * to the GL thread. Construction only stores shader sources, defaulting to the passthrough pair
 * below; init() or init(int,int) then runs onInit, which links the program and looks up the
 * position, texture-coordinate and texture locations that onDraw binds each frame. The setters
 * never call GL themselves: they enqueue tasks that onDraw runs right after glUseProgram, so the
 * values land in this program. Subclasses hook in through onInit, onInitialized, onDrawArraysPre,
 * onDestroy and onOutputSizeChanged.
 */
package com.torletro.clgpuimage;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.util.Log;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class GlFilter {
    public static final String NO_FILTER_FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}";
    public static final String NO_FILTER_VERTEX_SHADER = "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}";
    /**
     * Set by onInit and again by init, cleared by destroy; while false, onDraw still runs queued
     * tasks but draws nothing.
     */
    private boolean initialized;
    protected int mGLAttribPosition;
    protected int mGLAttribTextureCoordinate;
    public int mGLProgId;
    protected int mGLUniformTexture;
    protected int mOutputHeight;
    protected int mOutputWidth;
    /**
     * Defaults to CENTER_CROP_CAMERA_YUV_BUFFER in the constructor and is only stored by this
     * class.
     */
    protected ScaleType mScaleType;
    /**
     * Chooses in onInit between linking the handles from init(int,int) and compiling the source
     * strings; init() resets it to false.
     */
    private boolean usePrecompiledShaders;
    /**
     * Normalized range, 0 to 1 by default, changed through SetProcessRange; this class stores it
     * without reading it.
     */
    protected float m_process_start = 0.0f;
    protected float m_process_end = 1.0f;
    /**
     * Filled from any thread by runOnDraw and drained on the GL thread by runPendingOnDrawTasks;
     * the concurrent queue lets adds go through while a drain is running.
     */
    private final Queue<Runnable> pendingTasks = new ConcurrentLinkedQueue<>();

    /**
     * Clamps start to [0, end] and end to [start, 1]: (0.2, 0.8) stays as is, (0.9, 0.5) becomes
     * (0.5, 0.9), and (0.3, 1.5) becomes (0.3, 1.0).
     */
    public void SetProcessRange(float start, float end) {
        m_process_start = Math.min(Math.max(start, 0.0f), end);
        m_process_end = Math.min(Math.max(start, end), 1.0f);
    }

    private String vertexShaderSource;
    private String fragmentShaderSource;

    /**
     * The flag is cleared before the program is deleted, then subclasses free their own resources
     * in onDestroy; the GL calls need this filter's context current.
     */
    public final void destroy() {
        this.initialized = false;
        GLES20.glDeleteProgram(this.mGLProgId);
        onDestroy();
    }

    public int getAttribPosition() {
        return this.mGLAttribPosition;
    }

    public int getAttribTextureCoordinate() {
        return this.mGLAttribTextureCoordinate;
    }

    public int getOutputHeight() {
        return this.mOutputHeight;
    }

    public int getOutputWidth() {
        return this.mOutputWidth;
    }

    public int getProgram() {
        return this.mGLProgId;
    }

    public int getUniformTexture() {
        return this.mGLUniformTexture;
    }

    /**
     * Compiles from the stored source strings. onInitialized runs only after onInit, so subclass
     * setup there can rely on the program id and the looked-up locations.
     */
    public final void init() {
        this.usePrecompiledShaders = false;
        onInit();
        this.initialized = true;
        onInitialized();
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    /**
     * By default the same as onDraw; NoOpBlenderRenderer overrides it to draw nothing.
     */
    public void onBlenderDraw(int i, FloatBuffer floatBuffer, FloatBuffer floatBuffer2) {
        onDraw(i, floatBuffer, floatBuffer2);
    }

    public void onDestroy() {
    }

    /**
     * Draws a four-vertex triangle strip with two floats per vertex, positions from floatBuffer
     * and texture coordinates from floatBuffer2. A texture id of -1 skips both the texture bind
     * and the sampler uniform.
     */
    public void onDraw(int i, FloatBuffer floatBuffer, FloatBuffer floatBuffer2) {
        GLES20.glUseProgram(this.mGLProgId);
        // Queued uploads run after glUseProgram so they reach this program, and they run even
        // before initialization, when the method then returns without drawing.
        runPendingOnDrawTasks();
        if (!this.initialized) {
            return;
        }
        ((Buffer) floatBuffer).position(0);
        GLES20.glVertexAttribPointer(this.mGLAttribPosition, 2, 5126, false, 0, floatBuffer);
        GLES20.glEnableVertexAttribArray(this.mGLAttribPosition);
        ((Buffer) floatBuffer2).position(0);
        GLES20.glVertexAttribPointer(this.mGLAttribTextureCoordinate, 2, 5126, false, 0, floatBuffer2);
        GLES20.glEnableVertexAttribArray(this.mGLAttribTextureCoordinate);
        if (i != -1) {
            // 33984 is GL_TEXTURE0 and 3553 is GL_TEXTURE_2D; the sampler uniform is set to unit 0
            // to match.
            GLES20.glActiveTexture(33984);
            GLES20.glBindTexture(3553, i);
            GLES20.glUniform1i(this.mGLUniformTexture, 0);
        }
        // Hook for subclasses to set extra textures or uniforms after the attributes are bound and
        // before the draw call.
        onDrawArraysPre();
        // 5 is GL_TRIANGLE_STRIP; with four vertices both buffers need at least eight floats.
        GLES20.glDrawArrays(5, 0, 4);
        // Attributes are disabled and the texture unbound so the next program drawn on this
        // context does not inherit this filter's bindings.
        GLES20.glDisableVertexAttribArray(this.mGLAttribPosition);
        GLES20.glDisableVertexAttribArray(this.mGLAttribTextureCoordinate);
        GLES20.glBindTexture(3553, 0);
    }

    public void onDrawArraysPre() {
    }

    /**
     * Links the handles passed to init(int,int) only when precompiled use is on and both handles
     * are nonzero; otherwise GLProgramFactory compiles the stored sources. A failed link is logged
     * and leaves mGLProgId at 0, and the location lookups below still run.
     */
    public void onInit() {
        int vertexShader;
        int fragmentShader;
        // Link the precompiled shader handles if both are set, otherwise compile from source.
        if (this.usePrecompiledShaders && (vertexShader = this.vertexShaderHandle) != 0
                && (fragmentShader = this.fragmentShaderHandle) != 0) {
            int[] linkStatus = new int[1];
            int program = 0;
            String message;
            if (vertexShader == 0) {
                message = "Vertex Shader Failed";
                Log.d("Load Program", message);
            } else if (fragmentShader == 0) {
                message = "Fragment Shader Failed";
                Log.d("Load Program", message);
            } else {
                int glCreateProgram = GLES20.glCreateProgram();
                GLES20.glAttachShader(glCreateProgram, vertexShader);
                GLES20.glAttachShader(glCreateProgram, fragmentShader);
                GLES20.glLinkProgram(glCreateProgram);
                // 35714 is GL_LINK_STATUS; a positive status keeps the program.
                GLES20.glGetProgramiv(glCreateProgram, 35714, linkStatus, 0);
                if (linkStatus[0] > 0) {
                    program = glCreateProgram;
                } else {
                    message = "Linking Failed";
                    Log.d("Load Program", message);
                }
            }
            this.mGLProgId = program;
        } else {
            this.mGLProgId = GLProgramFactory.loadProgram(this.vertexShaderSource, this.fragmentShaderSource);
        }
        // These names must match the shader source; the default shaders above declare all three.
        this.mGLAttribPosition = GLES20.glGetAttribLocation(this.mGLProgId, "position");
        this.mGLUniformTexture = GLES20.glGetUniformLocation(this.mGLProgId, "inputImageTexture");
        this.mGLAttribTextureCoordinate = GLES20.glGetAttribLocation(this.mGLProgId, "inputTextureCoordinate");
        this.initialized = true;
    }

    public void onInitialized() {
    }

    public void onOutputSizeChanged(int width, int height) {
        this.mOutputWidth = width;
        this.mOutputHeight = height;
    }

    public void runOnDraw(Runnable runnable) {
        this.pendingTasks.add(runnable);
    }

    /**
     * Loops until the queue is empty, so tasks added while it drains also run in this pass.
     */
    public void runPendingOnDrawTasks() {
        synchronized (this.pendingTasks) {
            while (!this.pendingTasks.isEmpty()) {
                this.pendingTasks.poll().run();
            }
        }
    }

    /**
     * Each setter stores the location and value in a task and queues it; the GL call happens on
     * the next onDraw, so these may be called from any thread.
     */
    public void setFloat(int i, float f) {
        FloatUniformTask task = new FloatUniformTask();
        task.location = i;
        task.value = f;
        runOnDraw(task);
    }

    /**
     * The array is stored by reference, so whatever it holds when the next draw runs is what gets
     * uploaded.
     */
    public void setFloatArray(int i, float[] fArr) {
        FloatArrayUniformTask task = new FloatArrayUniformTask(3);
        task.location = i;
        task.values = fArr;
        runOnDraw(task);
    }

    public void setFloatVec2(int i, float[] fArr) {
        FloatArrayUniformTask task = new FloatArrayUniformTask(0);
        task.location = i;
        task.values = fArr;
        runOnDraw(task);
    }

    public void setFloatVec3(int i, float[] fArr) {
        FloatArrayUniformTask task = new FloatArrayUniformTask(1);
        task.location = i;
        task.values = fArr;
        runOnDraw(task);
    }

    public void setFloatVec4(int i, float[] fArr) {
        FloatArrayUniformTask task = new FloatArrayUniformTask(2);
        task.location = i;
        task.values = fArr;
        runOnDraw(task);
    }

    public void setInteger(int i, int value) {
        IntUniformTask task = new IntUniformTask();
        task.location = i;
        task.value = value;
        runOnDraw(task);
    }

    /**
     * Uploads the point as a vec2, the body of the kind-0 GlTask.
     */
    public void setPoint(int i, PointF pointF) {
        // The point is read when the task runs, so changes to its x or y before the next draw are
        // what get uploaded.
        runOnDraw(() -> GLES20.glUniform2fv(i, 1, new float[]{pointF.x, pointF.y}, 0));
    }

    public void setScaleType(ScaleType scaleType) {
        this.mScaleType = scaleType;
    }

    /**
     * Takes effect only at the next init(), since onInit is where the sources are compiled.
     */
    public void setShaders(String str, String str2) {
        this.vertexShaderSource = str;
        this.fragmentShaderSource = str2;
    }

    public void setUniformMatrix3f(int i, float[] fArr) {
        FloatArrayUniformTask task = new FloatArrayUniformTask(4);
        task.location = i;
        task.values = fArr;
        runOnDraw(task);
    }

    public void setUniformMatrix4f(int i, float[] fArr) {
        FloatArrayUniformTask task = new FloatArrayUniformTask(5);
        task.location = i;
        task.values = fArr;
        runOnDraw(task);
    }

    /**
     * Handles for init(int,int); a 0 in either sends onInit back to compiling the source strings.
     */
    private int vertexShaderHandle;
    private int fragmentShaderHandle;

    public GlFilter() {
        this(NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    /**
     * Sets the same defaults as the field initializers and stores the sources; no GL work happens
     * until init.
     */
    public GlFilter(String str, String str2) {
        this.m_process_start = 0.0f;
        this.m_process_end = 1.0f;
        this.mScaleType = ScaleType.CENTER_CROP_CAMERA_YUV_BUFFER;
        this.usePrecompiledShaders = false;
        this.vertexShaderHandle = 0;
        this.fragmentShaderHandle = 0;
        this.vertexShaderSource = str;
        this.fragmentShaderSource = str2;
    }

    /**
     * Uses shaders the caller already compiled, with the same onInit, flag and onInitialized order
     * as init().
     */
    public final void init(int vertexShader, int fragmentShader) {
        this.vertexShaderHandle = vertexShader;
        this.fragmentShaderHandle = fragmentShader;
        this.usePrecompiledShaders = true;
        onInit();
        this.initialized = true;
        onInitialized();
    }
}
