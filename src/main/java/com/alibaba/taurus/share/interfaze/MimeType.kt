/*
 * Groups the MIME type strings for plain text, any image and any content.
 */
package com.alibaba.taurus.share.interfaze

@Retention(AnnotationRetention.SOURCE)
annotation class MimeType {

    companion object {

        const val TEXT = "text/plain"
        const val IMAGE = "image/*"
        const val ALL = "*/*"
    }
}
