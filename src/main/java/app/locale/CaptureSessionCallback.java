package app.locale;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

public final class CaptureSessionCallback extends CameraCaptureSession.StateCallback 
{
    public final CameraPreview preview;
    public final Surface surface;

    public CaptureSessionCallback(CameraPreview cameraPreview, Surface surface) 
    {
        this.preview = cameraPreview;
        this.surface = surface;
    }

    /**
     * Once configured, the session is stored and a repeating request streams to the surface until
     * the session closes. If the request cannot be started, the session is closed and cleared.
     */
    @Override
    public final void onConfigured(CameraCaptureSession cameraCaptureSession) 
    {
        CameraPreview preview = this.preview;
        preview.captureSession = cameraCaptureSession;
        try 
        {
            // Template 1 is CameraDevice.TEMPLATE_PREVIEW.
            CaptureRequest.Builder createCaptureRequest = preview.cameraDevice.createCaptureRequest(1);
            createCaptureRequest.addTarget(this.surface);
            cameraCaptureSession.setRepeatingRequest(createCaptureRequest.build(), null, null);
        } 
        catch (CameraAccessException e) 
        {
            e.printStackTrace();
            preview.captureSession = null;
            cameraCaptureSession.close();
        }
    }

    /**
     * A failed configuration is ignored, and captureSession keeps its earlier value.
     */
    @Override
    public final void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {}
}
