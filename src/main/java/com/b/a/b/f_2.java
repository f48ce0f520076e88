package com.b.a.b;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.b.a.b.a.ImageScaleType;
import com.b.a.b.g.a;

/**
 * Builder-style holder: each setter returns this so calls can be chained.
 */
public class f_2 {

	int a = 0;
	int b = 0;
	int c = 0;
	Drawable d = null;
	Drawable e_3 = null;
	Drawable f = null;
	boolean g = false;
	boolean h = false;
	boolean i = false;
	ImageScaleType j = ImageScaleType.IN_SAMPLE_POWER_OF_2;
	BitmapFactory.Options k = new BitmapFactory.Options();
	int l = 0;
	boolean m = false;
	Object n = null;
	a o = null;
	a p = null;
	com.b.a.b.c.a q = a_2.c();
	Handler r = null;
	boolean s = false;

	public d_2 a() {
		return new d_2(this);
	}

	/**
	 * Copies all nineteen fields from options. Object fields such as k are shared by reference,
	 * not cloned.
	 */
	public f_2 a(d_2 options) {
		this.a = options.a;
		this.b = options.b;
		this.c = options.c;
		this.d = options.d;
		this.e_3 = options.e;
		this.f = options.f;
		this.g = options.g;
		this.h = options.h;
		this.i = options.i;
		this.j = options.j;
		this.k = options.k;
		this.l = options.l;
		this.m = options.m;
		this.n = options.n;
		this.o = options.o;
		this.p = options.p;
		this.q = options.q;
		this.r = options.r;
		this.s = options.s;
		return this;
	}

	public f_2 a(
			ImageScaleType imageScaleType) {
		this.j = imageScaleType;
		return this;
	}

}
