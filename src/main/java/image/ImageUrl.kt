package image

/** The address of an image, as the server sends it. */
typealias ImageUrl = String
