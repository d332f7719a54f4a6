/*
 * An options subclass whose overrides call the parent and cast the result back to
 * GlideRequestOptions, so chained option calls keep this type. The casts succeed only while the
 * parent returns this object or a copy of the same class; any other return type would throw
 * ClassCastException.
 */
package app.glide;

import i3.g;

import s2.l_2;

import z2.k_2;

public final class GlideRequestOptions extends g {
    /**
     * A public typed entry point, used by GlideRequestManager.n to fold foreign options into a new
     * GlideRequestOptions.
     */
    public final GlideRequestOptions applyOptions(i3.a_2<?> options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public final i3.a_2 a(i3.a_2 options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public final i3.a_2 b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // clone goes through d_5 rather than super.clone, so both copy paths give the same result.
        return (GlideRequestOptions) super.d_5();
    }

    @Override
    public final i3.a_2 d_5() {
        return (GlideRequestOptions) super.d_5();
    }

    @Override
    public final i3.a_2 f(Class resourceClass) {
        return (GlideRequestOptions) super.f(resourceClass);
    }

    @Override
    public final i3.a_2 g(l_2 transformation) {
        return (GlideRequestOptions) super.g(transformation);
    }

    @Override
    public final i3.a_2 h(k_2 strategy) {
        return (GlideRequestOptions) super.h(strategy);
    }

    @Override
    public final i3.a_2 j() {
        // Unlike the other overrides, j skips the parent and only sets t to true on this object
        // before returning it.
        t = true;
        return this;
    }

    @Override
    public final i3.a_2 k() {
        return (GlideRequestOptions) super.k();
    }

    @Override
    public final i3.a_2 l() {
        return (GlideRequestOptions) super.l();
    }

    @Override
    public final i3.a_2 m() {
        return (GlideRequestOptions) super.m();
    }

    @Override
    public final i3.a_2 o(int first, int second) {
        return (GlideRequestOptions) super.o(first, second);
    }

    @Override
    public final i3.a_2 p() {
        return (GlideRequestOptions) super.p();
    }

    @Override
    public final i3.a_2 q() {
        return (GlideRequestOptions) super.q();
    }

    @Override
    public final i3.a_2 s(q2.g option, Object value) {
        return (GlideRequestOptions) super.s(option, value);
    }

    @Override
    public final i3.a_2 t(q2.f_2 format) {
        return (GlideRequestOptions) super.t(format);
    }

    @Override
    public final i3.a_2 u() {
        return (GlideRequestOptions) super.u();
    }

    @Override
    public final i3.a_2 x() {
        return (GlideRequestOptions) super.x();
    }
}
