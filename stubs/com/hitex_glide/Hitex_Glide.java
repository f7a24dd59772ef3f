// Stand-in for the Hitex_Glide B4A wrapper: builds a Glide 4 request (asset, file or URL) and loads
// it into an ImageView or raises <EventName>_OnResourceReady(tag, drawable).
package com.hitex_glide;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class Hitex_Glide {

    /** Assets (File.DirAssets) load through file:///android_asset/, any other folder as a file. */
    public Request Load(BA ba, String dir, String file) {
        if (dir.equals(Common.File.getDirAssets()))
            return new Request(Uri.parse("file:///android_asset/" + file));
        return new Request(new java.io.File(dir, file));
    }

    public Request Load2(BA ba, String url) {
        return new Request(url);
    }

    public static class Request {
        private final Object model;
        private float thumbnail;
        private boolean centerCrop, circleCrop, dontAnimate;
        private Drawable placeholder;

        Request(Object model) {
            this.model = model;
        }

        public Request Thumbnail(float sizeMultiplier) { thumbnail = sizeMultiplier; return this; }
        public Request CenterCrop() { centerCrop = true; return this; }
        public Request CircleCrop() { circleCrop = true; return this; }
        public Request DontAnimate() { dontAnimate = true; return this; }

        public Request Placeholder(CanvasWrapper.BitmapWrapper bmp) {
            placeholder = new BitmapDrawable(BA.applicationContext.getResources(), bmp.getObject());
            return this;
        }

        private RequestBuilder<Drawable> build(RequestManager rm) {
            RequestBuilder<Drawable> rb = rm.load(model);
            if (centerCrop) rb = rb.centerCrop();
            if (circleCrop) rb = rb.circleCrop();
            if (dontAnimate) rb = rb.dontAnimate();
            if (placeholder != null) rb = rb.placeholder(placeholder);
            if (thumbnail > 0) rb = rb.thumbnail(thumbnail);
            return rb;
        }

        public void Into(ImageViewWrapper iv) {
            ImageView v = iv.getObject();
            build(Glide.with(v)).into(v);
        }

        public void Into2(final BA ba, String eventName, final Object tag) {
            final String ev = eventName.toLowerCase(BA.cul) + "_onresourceready";
            build(Glide.with(BA.applicationContext)).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> t) {
                    ba.raiseEvent(Request.this, ev, tag, resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable p) {
                }
            });
        }
    }
}
