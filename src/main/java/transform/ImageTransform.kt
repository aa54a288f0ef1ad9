package transform

import com.bumptech.glide.load.resource.bitmap.CenterCrop

/** The cast bar's thumbnail transformation: the image cropped to fill its view. */
class ImageTransform : CenterCrop()
