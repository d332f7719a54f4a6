/*
 * Displays a mutable copy of an image under a solid red layer drawn at alpha 100 of 255. Both are
 * drawn through one shared matrix, so the image looks tinted red wherever the layer covers it.
 * setMatrix replaces that matrix, which lets another view's pan and zoom drive this one.
 */
package app.imageedit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

public final class PaintView extends View {

	public PaintView(Context c, Bitmap image, int imageWidth, int imageHeight, int viewWidth,
			int viewHeight)
	{
		super(c);
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
		
		//force HW acceleration to be off
		setLayerType(View.LAYER_TYPE_SOFTWARE, null); 
				
		this.image = image;
		// Centers the image: a 1080 px view with an 800 px image shifts it by 140 px.
		matrix.postTranslate((this.viewWidth - this.imageWidth)/2, 
				(this.viewHeight - this.imageHeight)/2); 
		
		//deep copy it as we need it mutable.
		this.image = this.image.copy(Bitmap.Config.ARGB_8888, true);

		this.tintPaint = new Paint();
		this.tintPaint.setAlpha(100);
		this.imagePaint = new Paint();

		//create alpha layer to be dropped over final image.
		this.tint = Bitmap.createBitmap(this.imageWidth, this.imageHeight, Bitmap.Config.ARGB_8888); 
		Canvas canvas = new Canvas(this.tint); 
		canvas.drawColor(Color.parseColor("#FF0000"));		
	}
	
	@Override
	public final void onDraw(Canvas canvas) {
		canvas.drawBitmap(this.image, this.matrix, this.imagePaint);
		canvas.drawBitmap(this.tint, matrix, this.tintPaint);
		
		super.onDraw(canvas);
	}

	/**
	 * The caller's Matrix object itself is stored, so later changes to it appear at the next
	 * redraw.
	 */
	public void setMatrix(Matrix matrix) {
		this.matrix = matrix;
		this.invalidate();
	}
	
	public Paint tintPaint;
	public Paint imagePaint;
	
	public Bitmap image;
	public Bitmap tint;
	
	public int viewWidth;
	public int viewHeight;

	public int imageWidth;
	public int imageHeight;

	//image matrix
	public Matrix matrix = new Matrix();
}
