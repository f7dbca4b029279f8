/*
 * Handles the outcome of opening a camera. On success it stores the device, closes any earlier
 * session, sizes the texture view's buffer to the preview size and requests a capture session. On
 * disconnect or error it shuts the preview down through closeCamera.
 */
package app.locale;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.view.Surface;

import java.util.Arrays;

public final class CameraOpenCallback extends CameraDevice.StateCallback 
{
    public final CameraPreview preview;

    public CameraOpenCallback(CameraPreview cameraPreview) 
    {
        this.preview = cameraPreview;
    }

    @Override
    public final void onOpened(CameraDevice cameraDevice) 
    {
        if (cameraDevice == null) {return;}
        
        CameraPreview preview = this.preview;
        preview.cameraDevice = cameraDevice;
        CameraCaptureSession session = preview.captureSession;
        if (session != null) 
        {
            session.close();
        }
        SurfaceTexture surfaceTexture = preview.textureView.getSurfaceTexture();
        // previewSize and textureView must already be set on the preview, because both are read
        // here.
        surfaceTexture.setDefaultBufferSize(preview.previewSize.getWidth(), preview.previewSize.getHeight());
        Surface surface = new Surface(surfaceTexture);
        try 
        {
            // The session's output list holds preview.surface, and the Surface built just above
            // goes to the session callback as its request target.
            preview.cameraDevice.createCaptureSession(Arrays.asList(new Surface[]{preview.surface}), new CaptureSessionCallback(preview, surface), null);
        } 
        catch (CameraAccessException e) 
        {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDisconnected(CameraDevice cameraDevice) 
    {
        this.preview.closeCamera();
    }

    @Override
    public final void onError(CameraDevice cameraDevice, int i) 
    {
        this.preview.closeCamera();
    }
}
