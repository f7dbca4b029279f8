/*
 * Holds the state of one camera preview shown on a TextureView. When the view's surface texture
 * becomes available, the listener wraps it in a Surface and opens cameraId. CameraOpenCallback and
 * the session callback then fill in the device and session, and closeCamera releases them.
 * cameraManager and cameraId must be set before the texture appears.
 */
package app.locale;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

public final class CameraPreview 
{
    public static Context appContext;
    public static CameraManager cameraManager;
    /**
     * One shared preview object, created when the class loads.
     */
    public static CameraPreview instance = new CameraPreview();

    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession;
    public String cameraId;
    public Surface surface;
    public TextureView textureView;
    public Size previewSize;

    public TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() 
    {
        @Override
        public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) 
        {
            // A Surface from an earlier texture is released before it is replaced, so only one is
            // held at a time.
            if (CameraPreview.this.surface != null) {CameraPreview.this.surface.release();}
            CameraPreview.this.surface = new Surface(surfaceTexture);
            CameraPreview preview = CameraPreview.this;
            preview.getClass();
            try 
            {
                // A null handler delivers the open callbacks on the calling thread's looper; any
                // failure, including a SecurityException, is only printed.
                cameraManager.openCamera(preview.cameraId, new CameraOpenCallback(preview), null);
            } catch (Exception e) 
            {
                e.printStackTrace();
            }
        }

        @Override
        public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {}

        @Override
        public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {return false;}

        @Override
        public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {}
    };

    /**
     * Closes the session first and then the device, releases the surface, and clears the surface
     * and view references.
     */
    public final void closeCamera()
    {
        CameraCaptureSession session = this.captureSession;
        if (session != null)    {session.close();}

        CameraDevice device = this.cameraDevice;
        if (device != null)     {device.close();}
        
        if (this.surface != null) {this.surface.release();}
        this.surface = null;
        this.textureView = null;
    }
}
