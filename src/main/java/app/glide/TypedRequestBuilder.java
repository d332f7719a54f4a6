/*
 * A Glide request builder whose overrides call the parent and cast the result back to
 * TypedRequestBuilder, so chained load, listener and option calls keep this type.
 * GlideRequestManager creates it through i, and its loadString reaches K here. As in
 * GlideRequestOptions, j sets t directly instead of delegating to the parent.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import q2.g;

import s2.l_2;

import z2.k_2;

/**
 * Request builder whose chained calls return this type.
 */
public final class TypedRequestBuilder<TranscodeType> extends RequestBuilder {
    /**
     * The arguments go to RequestBuilder unchanged; GlideRequestManager.i supplies them.
     */
    public TypedRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * This generic H keeps the TranscodeType parameter on the returned builder, so callers need no
     * cast.
     */
    public final TypedRequestBuilder<TranscodeType> H(i3.f_2<TranscodeType> listener) {
        return (TypedRequestBuilder<TranscodeType>)super.H(listener);
    }

    @Override
    public final TypedRequestBuilder p() {
        return (TypedRequestBuilder) super.p();
    }

    @Override
    public final i3.a_2 a(i3.a_2 options) {
        // a forwards to the parent's z_4 rather than the parent's a, so both names apply options
        // the same way.
        return (TypedRequestBuilder) super.z_4(options);
    }

    @Override
    public final RequestBuilder J(Object glideRequest) {
        // J and K both forward to L, so an object argument and a string argument take the same
        // path.
        return (TypedRequestBuilder) L(glideRequest);
    }

    @Override
    public final RequestBuilder K(String val) {
        return (TypedRequestBuilder) L(val);
    }

    @Override
    public final RequestBuilder y(i3.f_2 loadListener) {
        return (TypedRequestBuilder) super.y(loadListener);
    }

    @Override
    public final TypedRequestBuilder<TranscodeType> clone() {
        return (TypedRequestBuilder) super.clone();
    }

    @Override
    public final RequestBuilder z_4(i3.a_2 options){
        return (TypedRequestBuilder) super.z_4(options);
    }

    @Override
    public final i3.a_2 d_5() {
        // d_5 returns this class's clone, so both copy paths end in the parent's clone.
        return clone();
    }

    @Override
    public final i3.a_2 f(Class c1) {
        return (TypedRequestBuilder) super.f(c1);
    }

    @Override
    public final i3.a_2 g(l_2 transformation) {
        return (TypedRequestBuilder) super.g(transformation);
    }

    @Override
    public final i3.a_2 h(k_2 strategy) {
        return (TypedRequestBuilder) super.h(strategy);
    }

    @Override
    public final i3.a_2 j() {
        // Sets t directly and returns this, without calling the parent's j.
        t = true;
        return this;
    }

    @Override
    public final i3.a_2 k() {
        return (TypedRequestBuilder) super.k();
    }

    @Override
    public final i3.a_2 l() {
        return (TypedRequestBuilder) super.l();
    }

    @Override
    public final i3.a_2 m() {
        return (TypedRequestBuilder) super.m();
    }

    @Override
    public final i3.a_2 o(int first, int second) {
        return (TypedRequestBuilder) super.o(first, second);
    }

    @Override
    public final i3.a_2 q() {
        return (TypedRequestBuilder) super.q();
    }

    @Override
    public final i3.a_2 s(g option, Object value) {
        return (TypedRequestBuilder) super.s(option, value);
    }

    @Override
    public final i3.a_2 t(q2.f_2 format) {
        return (TypedRequestBuilder) super.t(format);
    }

    @Override
    public final i3.a_2 u() {
        return (TypedRequestBuilder) super.u();
    }

    @Override
    public final i3.a_2 x() {
        return (TypedRequestBuilder) super.x();
    }
}
