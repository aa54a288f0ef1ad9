package h6

// ExoPlayer's subtitle types under the names TypedCallbackAdapter uses.
typealias h_2 = com.google.android.exoplayer2.text.Subtitle
typealias b = com.google.android.exoplayer2.text.Cue
