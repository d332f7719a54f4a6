/*
 * Shows a square background bitmap, blurred or not, under an overlay image that the user drags,
 * pinch-zooms and twists by touch. The constructor scales the overlay so its longer side equals
 * the square size and centers it through mMatrix. setEffectBitmap stretches the background to that
 * square and setLevel sets the Gaussian blur radius, and both rebuild mBlurOut. onTouch edits
 * mMatrix against savedMatrix, the copy taken when a gesture starts, and onDraw paints mBlurOut at
 * the origin with the overlay on top through mMatrix.
 */
package app.imageedit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.MotionEvent;
import android.view.View;

public final class BlurZoomView extends View 
implements View.OnTouchListener {

	public BlurZoomView(Context context, Bitmap bitmap, int sz) {
		super(context);
		mContext = context;

		mode = NONE;		
		lastTouch = new PointF();
		midPoint = new PointF();
		startDist = 1f;
		startAngle = 0.0f;
		rotateCoords = null;

		imageSize = sz;
		// Portrait example with sz 600: a 400x800 bitmap scales to 300x600 and left is 300 - 150 =
		// 150, which centers it horizontally; the landscape branch is the mirror case and centers
		// the image vertically.
		if(bitmap.getHeight() > bitmap.getWidth())
		{
			int newWidth = bitmap.getWidth()*imageSize/
							bitmap.getHeight();
			
			mImage = Bitmap.createScaledBitmap(
					bitmap, newWidth, imageSize, false);
			
		 float left = (imageSize/2) - (mImage.getWidth()/2);
		 
		 mMatrix = new Matrix();
		 mMatrix.postTranslate(left, 0);
		 
		}
		else
		{
			int newHeight = bitmap.getHeight()*imageSize/
							bitmap.getWidth();
			
			mImage = Bitmap.createScaledBitmap(
					bitmap, imageSize, newHeight, false);
			
		 float top = (imageSize/2) - (mImage.getHeight()/2);
		 
		 mMatrix = new Matrix();
		 mMatrix.postTranslate(0, top);
		}
	
		
		mPaint = new Paint();
		mPaint.setAlpha(255);		
				
		setOnTouchListener(this);
	}


	// creates the blur bitmap
	private Bitmap getBlurOut()
	{
		// Blurs mBitmap into a new ARGB_8888 bitmap of the same size, using a fresh RenderScript
		// context that is destroyed before returning; mRadius must already lie in the 1 to 25
		// range the intrinsic accepts.
		Bitmap out = Bitmap.createBitmap(
				mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		RenderScript rs = RenderScript.create(mContext);
		Allocation tmpIn = Allocation.createFromBitmap(
				rs, mBitmap, 
				Allocation.MipmapControl.MIPMAP_NONE, 
				Allocation.USAGE_GRAPHICS_TEXTURE | Allocation.USAGE_SCRIPT);
		Allocation tmpOut = Allocation.createFromBitmap(rs, out);
		//Intrinsic Gausian blur filter
		ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(
				rs, tmpIn.getElement());
		theIntrinsic.setRadius(mRadius);
		theIntrinsic.setInput(tmpIn);
		theIntrinsic.forEach(tmpOut);
		tmpOut.copyTo(out);
		rs.destroy();
		
		return out;
		
	}
	
	public final void setLevel(int i)
	{
		// ScriptIntrinsicBlur accepts radii above 0 up to 25, so i must lie in -1..24; -1 shows
		// the unblurred bitmap. Call setEffectBitmap first, since blurring reads mBitmap.
		mRadius = i + 1;
			
		if(mRadius > 0)
		{ 
			mBlurOut = getBlurOut(); 
		}		
		else
		{
			mBlurOut = mBitmap;
		}
		
		this.invalidate();
	}
	
	public final void setEffectBitmap(Bitmap bitmap)
	{
		// Stretched to a square without keeping aspect ratio, then blurred with the current
		// radius; mRadius starts at 0, so there is no blur until setLevel.
		mBitmap = Bitmap.createScaledBitmap(
				bitmap, imageSize, imageSize, false);
			
		if(mRadius > 0)
		{ 
			mBlurOut = getBlurOut(); 
		}		
		else
		{
			mBlurOut = mBitmap;
		}
		
		this.invalidate();
	}
	
	/** Determine the space between the first two fingers */
	public final float distanceBetween(MotionEvent event) {
	   float x = event.getX(0) - event.getX(1);
	   float y = event.getY(0) - event.getY(1);
	   return (float)Math.sqrt(x * x + y * y);
	}
	
	/**
	 * Angle of the line from the second pointer to the first, in degrees from -180 to 180.
	 */
	public final float angleBetween(MotionEvent event) {
		   double delta_x = (event.getX(0) - event.getX(1));
		   double delta_y = (event.getY(0) - event.getY(1));
		   double radians = Math.atan2(delta_y, delta_x);
		   return (float)Math.toDegrees(radians);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		
		// Nothing is drawn behind the overlay until setEffectBitmap has run, and the background is
		// drawn at the origin without scaling.
		if(mBitmap != null) 
			canvas.drawBitmap(mBlurOut, 0, 0, null);
		
		canvas.drawBitmap(mImage, mMatrix, mPaint);
		super.onDraw(canvas);
	}
	
	private static int NONE = 0;
	private static int DRAG = 1;
	private static int ZOOM = 2;
	public int mode;

	public PointF lastTouch;
	public PointF midPoint;
	
	public float startDist;
	public float startAngle;

	//array to hold image coordinates if we need to rotate
	public float[] rotateCoords;

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		
		// When touchEnabled is 0 the event is declined so it can reach other handlers; any other
		// value lets this view handle it.
		if(touchEnabled == 0)
			return false;
		
	   switch (event.getAction() & MotionEvent.ACTION_MASK) {
	   case MotionEvent.ACTION_DOWN:
	      savedMatrix.set(mMatrix);
	      lastTouch.set(event.getX(), event.getY());
	      mode = DRAG;
	      rotateCoords = null;
	      break;
	   case MotionEvent.ACTION_POINTER_DOWN: 
	   {
	      // A second finger switches to ZOOM only when the fingers are more than 10 px apart,
	      // which keeps the later division by startDist away from zero. The start positions and
	      // the start angle are recorded either way.
	      startDist = distanceBetween(event);
	      if (startDist > 10f) { 
	         savedMatrix.set(mMatrix);
	         midPoint.set((event.getX(0) + event.getX(1))/2, 
	        		 (event.getY(0) + event.getY(1))/2);
	         mode = ZOOM;
	      }
	      
	      rotateCoords = new float[4];
	      rotateCoords[0] = event.getX(0);
	      rotateCoords[1] = event.getX(1);
	      rotateCoords[2] = event.getY(0);
	      rotateCoords[3] = event.getY(1);
	      
	      startAngle = angleBetween(event); 
	      
	      break;
	   }
	   case MotionEvent.ACTION_POINTER_UP:
		   mode = NONE;
		   rotateCoords = null;
	      break;
	   case MotionEvent.ACTION_UP:
		   mode = NONE;
		   rotateCoords = null;
		   break;
		   
	   case MotionEvent.ACTION_MOVE:
	   {
	      // Each move resets to the snapshot and applies the full offset from the down point, so
	      // steps do not pile up: a down at (100,100) followed by a move to (130,90) gives a shift
	      // of (30,-10).
	      if (mode == DRAG) { 
	    	  
	    	 //restore mMatrix from the touch snapshot
	    	 mMatrix.set(savedMatrix);
	    	         
	    	 //execute the drag transform  
	         float tx = event.getX() - lastTouch.x;
	         float ty = event.getY() - lastTouch.y;
	         mMatrix.postTranslate(tx, ty);
	    	  
	      } else if (mode == ZOOM) { 

	    	float newDist = distanceBetween(event);

	    	//if distance is too small don't do anything
	        if (newDist > 10f) {
	        	//restore mMatrix from the touch snapshot
	        	mMatrix.set(savedMatrix);
	        	// The scale is relative to the start of the pinch: fingers 100 px apart moving to
	        	// 150 px apart give 1.5, applied about the midpoint of the starting fingers.
	        	float scale = (newDist / startDist);
	        	mMatrix.postScale(scale, scale, midPoint.x, midPoint.y);	        	
	        }
	        
	        // && binds tighter than ||, so this runs with two pointers after a recorded
	        // pointer-down, or with any three pointers.
	        if((rotateCoords != null) && event.getPointerCount() == 2 ||
	        		(event.getPointerCount() == 3)) {
	        	float newAngle = angleBetween(event) - startAngle; 

	        	//rotate - need to find where to rotate about
	        	float[] values = new float[9];
	        	mMatrix.getValues(values);
	        	float translateX = values[Matrix.MTRANS_X];
	        	float translateY = values[Matrix.MTRANS_Y];
	        	float scale = values[Matrix.MSCALE_X];
	        	// The pivot is the matrix translation plus half the view size times the X scale
	        	// entry, and the rotation is posted on top of the zoom just set.
	        	float scaleXOffset = getWidth()/2*scale;
	        	float scaleYOffset = getHeight()/2*scale;
	        	float dx = translateX + scaleXOffset;
	        	float dy = translateY + scaleYOffset;              
	              
	            mMatrix.postRotate(newAngle, dx, dy);
	        }
	        
	      }
	      break;
	   }
	   }
	   
	   // Every handled event redraws the view, including events that left the matrix unchanged.
	   invalidate();
	   return true;
	}
	
	
	public int imageSize;
	
	
	//image matrix
	public Matrix mMatrix;	
	public Matrix savedMatrix = new Matrix();
	
	//radius of blur
	public int mRadius = 0;
	
	//set to 0 to disable touch handling
	public int touchEnabled = 1;
	
	
	//original bitmap
	public Bitmap mBitmap;
	
	//display bitmap
	public Bitmap mBlurOut;
	
	//Bitmap image to be used as an overlay
	public Bitmap mImage;
	public Paint mPaint;
	
	public Context mContext;
	
}
