// Stand-in for the RichText library: shows HTML in a TextView through android.text.Html, loading its pictures with Glide.
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Sets the HTML through android.text.Html with a Glide-backed image getter. Each picture starts as
 * an empty drawable. When Glide delivers the image, it is shrunk to the text width and the text is
 * set again.
 */
public class RichText {
    private final String source;
    private Object tag;

    private RichText(String source) {
        this.source = source;
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    public static RichText fromHtml(String source) {
        return new RichText(source);
    }

    /** The page (an Activity) whose life limits the picture loading. */
    public RichText bind(Object tag) {
        this.tag = tag;
        return this;
    }

    public void into(final TextView textView) {
        final RequestManager glide = Glide.with(tag instanceof Context ? (Context) tag : textView.getContext());
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(Html.fromHtml(source, src -> {
            final Picture picture = new Picture();
            glide.load(src).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable image, Transition<? super Drawable> transition) {
                    int width = image.getIntrinsicWidth();
                    int height = image.getIntrinsicHeight();
                    int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                    if (maxWidth > 0 && width > maxWidth) {
                        height = height * maxWidth / width;
                        width = maxWidth;
                    }
                    image.setBounds(0, 0, width, height);
                    picture.setBounds(0, 0, width, height);
                    picture.image = image;
                    // Lays the text out again around the picture's real size.
                    textView.setText(textView.getText());
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
            return picture;
        }, null));
    }

    /** Stands in the text for a picture until it is loaded. */
    private static class Picture extends Drawable {
        Drawable image;

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
