/*
 * Builds the camera preview for a Context and starts camera setup. invoke casts its argument to
 * Context and creates a full-size CameraPreviewView. It then builds a preview use case and an
 * image analysis use case that both request targetWidth by targetHeight, and returns the view.
 * Analysis frames go to a ScreenContent in mode 0 on the context's main executor, and that
 * analyzer shares latestWidth and latestHeight with the two IntSetter instances handed to the
 * SuspendWorker. The worker receives both use cases through CameraSetupConfig and is launched in
 * scope without being awaited.
 */
package app.camera

import android.content.Context
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.a0_2
import androidx.camera.core.d0_2
import androidx.camera.core.d1_2
import androidx.camera.core.Preview
import androidx.camera.core.ImageAnalysis
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.m_2
import androidx.lifecycle.LifecycleOwner
import app.adapters.CallbackAdapter
import app.analysis.FrameAnalyzer
import app.animation.SuspendWorker
import app.cameraconfig.AnalysisSettings
import app.cameraconfig.OptionSet
import app.cameraconfig.OutputConfig
import app.cameraconfig.PreviewSettings
import app.cameraview.CameraPreviewView
import app.cameraview.PreviewScaleType
import app.coroutine.BuildersKt
import app.coroutine.TaskScope
import app.tordelio.SylaRexViewModel
import app.util2.IntrinsicsKt
import kotlin.jvm.internal.Ref

/**
 * Creates the camera preview view, sets up the preview and image analysis
 * use cases and launches the camera setup.
 */
class CameraPreviewFactory(
    val targetWidth: Int,
    val targetHeight: Int,
    val lifecycleOwner: LifecycleOwner,
    val cameraSelector: CameraSelector,
    val scope: TaskScope,
    val scaleType: PreviewScaleType,
    val latestWidth: Ref.IntRef,
    val latestHeight: Ref.IntRef,
    val callback: SylaRexViewModel,
    val visibleState: MutableState<Boolean>,
    val readyState: MutableState<Boolean>,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // Any argument that is not a Context throws ClassCastException here, before anything is
        // built.
        val context = p1 as Context
        val previewView = CameraPreviewView(context).also {
            it.setScaleType(scaleType)
            // Both -1 values equal ViewGroup.LayoutParams.MATCH_PARENT, so the preview fills its
            // parent in both directions.
            it.layoutParams = ViewGroup.LayoutParams(-1, -1)
        }

        val previewBuilder = androidx.camera.core.a1_2(0).also {
            it.b.put(
                OutputConfig.resolutionOption,
                IntrinsicsKt.sizeSelector(targetWidth, targetHeight),
            )
        }
        val previewConfig = PreviewSettings(OptionSet.from(previewBuilder.b))
        OutputConfig.validate(previewConfig)
        val previewUseCase = Preview(previewConfig).also {
            it.p = d1_2.w
            // Connects the preview to the surface provider of previewView, the same view this call
            // returns.
            it.C(previewView.surfaceProvider)
        }

        // Callbacks through this executor run on the main thread, and ScreenContent mode 0 moves
        // its per-frame work to Dispatchers.IO.
        val analysisExecutor = context.mainExecutor
        val analyzer = ScreenContent(
            latestWidth, latestHeight, scope, callback, visibleState, readyState, 0,
        )
        val analysisBuilder = d0_2(0).also {
            it.b.put(
                OutputConfig.resolutionOption,
                IntrinsicsKt.sizeSelector(targetWidth, targetHeight),
            )
            it.b.put(AnalysisSettings.strategyOption, 0)
        }
        val analysisConfig = AnalysisSettings(OptionSet.from(analysisBuilder.b))
        OutputConfig.validate(analysisConfig)
        val analysisUseCase = ImageAnalysis(analysisConfig)
        val frameAnalyzer = FrameAnalyzer(CallbackAdapter(analyzer, 17))
        // Installs the analyzer together with its executor.
        synchronized(analysisUseCase.p) {
            val wrapped = analysisUseCase.o
            val wrappedAnalyzer = a0_2(frameAnalyzer, 0)
            synchronized(wrapped.u) {
                wrapped.a = wrappedAnalyzer
                wrapped.j = analysisExecutor
            }
            // m() runs only when no analyzer was stored yet, and always before frameAnalyzer is
            // stored.
            if (analysisUseCase.q == null) {
                analysisUseCase.m()
            }
            analysisUseCase.q = frameAnalyzer
        }

        val config = CameraSetupConfig(
            context, lifecycleOwner, cameraSelector,
            previewUseCase, analysisUseCase,
            targetWidth, targetHeight,
        )
        BuildersKt.launch(
            scope, null,
            SuspendWorker(
                config,
                IntSetter(latestHeight, 0),
                IntSetter(latestWidth, 1),
                m_2(callback, 7, latestHeight, latestWidth),
                null,
                5,
            ),
            3,
        )
        // The view is returned right after the launch call, so setup may still be running when the
        // caller receives it.
        return previewView
    }
}
