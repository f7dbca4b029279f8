package chat

import app.attribution.AppConfig
import app.call.service.VideoChatController

/** The app's one video chat controller. */
fun getVideoChatController(): VideoChatController = AppConfig.getService()
