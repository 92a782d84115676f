/*
 * Loads images one frame at a time on a timed schedule. a() sets the running flag, and e()
 * requests the next image through the request builder with a fresh d signature. The a target keeps
 * the delivered Bitmap and posts message 1 to the handler at a precomputed uptime. The c callback
 * then calls a(target), which makes that frame current, reports its index to the b callback,
 * releases the previous frame through message 2 and schedules the next. Flag e allows only one
 * request in flight, and h marks a cleared loader whose late frames are released at once.
 */
package com.bumptech.glide.load.resource.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.e_2;
import com.bumptech.glide.g_2;
import com.bumptech.glide.load.a_2;
import com.bumptech.glide.load.b_2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.security.MessageDigest;
import java.util.UUID;

class f {
    private final b a_4;
    private final com.bumptech.glide.b.a b;
    private final Handler c;
    private boolean d = false;
    private boolean e = false;
    private e_2<com.bumptech.glide.b.a, com.bumptech.glide.b.a, Bitmap, Bitmap> f_3;
    private a g;
    private boolean h;

    public f(Context context, b callback, com.bumptech.glide.b.a decoder, int width, int height) {
        // Passes a null handler, so the other constructor creates a main-looper handler; the
        // request is built with the pool from g_2.a(context).a().
        this(callback, decoder, null, a(context, decoder, width, height, g_2.a(context).a()));
    }

    f(b callback, com.bumptech.glide.b.a decoder, Handler handler, e_2<com.bumptech.glide.b.a, com.bumptech.glide.b.a, Bitmap, Bitmap> requestBuilder) {
        // A null handler is replaced by one on the main looper with the c callback, so frame
        // messages are handled on the UI thread; a supplied handler is used as given.
        handler = handler == null ? new Handler(Looper.getMainLooper(), new c()) : handler;
        this.a_4 = callback;
        this.b = decoder;
        this.c = handler;
        this.f_3 = requestBuilder;
    }

    private static e_2<com.bumptech.glide.b.a, com.bumptech.glide.b.a, Bitmap, Bitmap> a(Context context, com.bumptech.glide.b.a decoder, int width, int height, com.bumptech.glide.load.engine.a.c bitmapPool) {
        h frameDecoder = new h(bitmapPool);
        g modelLoader = new g();
        a_2 encoder = com.bumptech.glide.load.resource.a_2.b();
        // Disk caching is DiskCacheStrategy.NONE and the target size is width by height.
        return g_2.b(context).a(modelLoader, com.bumptech.glide.b.a.class).a(decoder).a(Bitmap.class).b(encoder).b(frameDecoder).b(true).b(DiskCacheStrategy.NONE).b(width, height);
    }

    private void e() {
        // Runs only while started and with no request in flight; a(target) clears e once a frame
        // arrives, which lets the next call proceed.
        if (this.d && !this.e) {
            this.e = true;
            this.b.a();
            // b.b() is added to the current uptime, so it is taken as milliseconds; for example,
            // uptime 5000 plus 100 gives a target time of 5100, when message 1 is delivered.
            final long uptimeMillis = SystemClock.uptimeMillis() + this.b.b();
            a target = new a(this.c, this.b.d(), uptimeMillis);
            // A new d with a random UUID is the signature for every request, so no two requests
            // compare equal.
            this.f_3.b(new d()).a(target);
        }
    }

    public void a() {
        if (!this.d) {
            this.d = true;
            // Clearing h lets a loader restarted after c() accept frames again.
            this.h = false;
            e();
        }
    }

    public void a(com.bumptech.glide.load.f<Bitmap> transformation) {
        if (transformation == null) {
            throw new NullPointerException("Transformation must not be null");
        }
        // Replaces the builder, so only requests made by later e() calls use the transformation.
        this.f_3 = this.f_3.b(new com.bumptech.glide.load.f[]{transformation});
    }

    void a(a target) {
        // After c(), frames that still arrive are not shown; they go straight back through message
        // 2.
        if (this.h) {
            this.c.obtainMessage(2, target).sendToTarget();
            return;
        }
        a previous = this.g;
        this.g = target;
        // The callback receives the index that b.d() gave when this frame was requested.
        this.a_4.b(target.b);
        if (previous != null) {
            this.c.obtainMessage(2, previous).sendToTarget();
        }
        // Clearing e before e() lets the next frame load; if b() has stopped the loader, e() does
        // nothing and this frame stays current.
        this.e = false;
        e();
    }

    public void b() {
        // Stops scheduling further frames but keeps the current one, so d() still returns it.
        this.d = false;
    }

    public void c() {
        b();
        if (this.g != null) {
            g_2.a(this.g);
            this.g = null;
        }
        // Once h is set, frames delivered after this call are released in a(target) instead of
        // shown.
        this.h = true;
    }

    public Bitmap d() {
        return this.g != null ? this.g.a() : null;
    }

    public interface b {
        void b(int i);
    }

    static class d implements b_2 {
        private final UUID a;

        public d() {
            this(UUID.randomUUID());
        }

        d(UUID uuid) {
            this.a = uuid;
        }

        @Override
        public void a(MessageDigest messageDigest) {
            throw new UnsupportedOperationException("Not implemented");
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof d) {
                return ((d) obj).a.equals(this.a);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return this.a.hashCode();
        }
    }

    static class a extends com.bumptech.glide.request.b.g<Bitmap> {
        private final Handler a;
        private final int b;
        private final long c;
        private Bitmap d;

        public a(Handler handler, int index, long targetTime) {
            this.a = handler;
            this.b = index;
            this.c = targetTime;
        }

        public Bitmap a() {
            return this.d;
        }

        @Override
        public void a(Bitmap bitmap, com.bumptech.glide.request.a.c<? super Bitmap> transition) {
            this.d = bitmap;
            // Posts message 1 at uptime c, so a frame that decodes early still waits for its
            // scheduled time.
            this.a.sendMessageAtTime(this.a.obtainMessage(1, this), this.c);
        }
    }

    private class c implements Handler.Callback {
        private c() {
        }

        @Override
        public boolean handleMessage(Message message) {
            // Code 1 shows a frame and code 2 releases a target through g_2.a; any other code is
            // left unhandled by returning false.
            if (message.what == 1) {
                f.this.a((a) message.obj);
                return true;
            } else if (message.what != 2) {
                return false;
            } else {
                g_2.a((a) message.obj);
                return false;
            }
        }
    }
}
