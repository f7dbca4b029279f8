/*
 * Opens the image picker for a single selection after UploadSignatureCallback has stored the
 * upload signature. Only op 0 does anything. For it, value must be the IyhNetRequestFile and
 * value1 the MediaUploader, or the casts throw.
 */
package app.upload

import app.picture.GlideEngine
import com.miritix.biz.util.IyhNetRequestFile
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig

class GalleryLauncher : Runnable{
    private val value: Any
    private val value1: Any
    private val type: Int
    constructor(op: Int, value0: Any, value1: Any){
        type = op
        value = value0
        this.value1 = value1
    }

    override fun run() {
        when(type){
            0->{
                val req = value as IyhNetRequestFile
                val eng = value1 as MediaUploader
                // Request types other than 1 and 2 open nothing and notify no one, and both
                // allowed types get an image-only picker.
                if (req.type == 1 || req.type == 2) {
                    val selector: PictureSelector
                    selector = if (eng.useFragment) {
                        PictureSelector.create(eng.fragment)
                    } else {
                        PictureSelector.create(eng.activity)
                    }

                    selector.openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.getInstance())
                        .setMinSelectNum(1)
                        .setMaxSelectNum(1)
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .forResult(1006)
                }
            }
        }
    }
}
