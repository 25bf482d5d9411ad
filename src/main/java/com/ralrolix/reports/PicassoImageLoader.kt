/*
 * Lets MaterialDrawer load its images through Picasso's shared instance. set loads the URI into
 * the view with the given placeholder, and cancel stops any pending request for that view.
 */
package com.ralrolix.reports

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader
import com.squareup.picasso.Picasso

class PicassoImageLoader : AbstractDrawerImageLoader() {
  override fun cancel(imageView: ImageView) {
        Picasso.get().cancelRequest(imageView)
    }

    override fun set(imageView: ImageView?, imageUri: Uri?, placeholder: Drawable, tag: String?) {
        val picasso = Picasso.get()

        val request = picasso.load(imageUri)
        request.placeholder(placeholder)
        request.into(imageView)
    }
}
