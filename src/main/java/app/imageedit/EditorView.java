package app.imageedit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.selnedex.photoarteffect.R;
import com.selnedex.photoarteffect.RemoveActivity;

import java.util.ArrayList;

import app.handlers.ToolbarListener;

public final class EditorView extends View {

	/**
	 * The state lives in the static mCustomDrawState, shared by every instance; its default 0 is
	 * ERASE.
	 */
	public static final int ERASE = 0x00;
	public static final int COPY = 0x01;
	public static final int PAN = 0x04;

	/**
	 * bitmap and maskImage are expected to be imageWidth × imageHeight; the pixel arrays and the
	 * setPixels call are sized from those values.
	 */
	public EditorView(
			Context c, Bitmap bitmap, Bitmap maskImage, int imageWidth,
			int imageHeight, int viewWidth, int viewHeight, MatrixListener listener)
	{
		super(c);
		mContext = c;

		mViewWidth = viewWidth;
		mViewHeight = viewHeight;
		mImageWidth = imageWidth;
		mImageHeight = imageHeight;

		//force HW acceleration to be off
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		mListener = listener;
		mBitmap = bitmap;
		mMaskImage = maskImage;
		mCustomPath = new Path();
		mMaskPath = new Path();

		mCustomPathPaint = new Paint();
		mCustomPathPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		mCustomPathPaint.setAntiAlias(true);
		mCustomPathPaint.setStyle(Paint.Style.STROKE);
		mCustomPathPaint.setStrokeJoin(Paint.Join.ROUND);
		mCustomPathPaint.setStrokeCap(Paint.Cap.ROUND);
		mCustomPathPaint.setStrokeWidth(mEraseRadius);

		//mask offset paint
		mMaskOffsetPaint = new Paint();
		mMaskOffsetPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
		mMaskOffsetPaint.setAntiAlias(true);
		mMaskOffsetPaint.setStyle(Paint.Style.STROKE);
		mMaskOffsetPaint.setStrokeJoin(Paint.Join.ROUND);
		mMaskOffsetPaint.setStrokeCap(Paint.Cap.ROUND);
		mMaskOffsetPaint.setStrokeWidth(mEraseRadius);

		mMatrix.postTranslate((mViewWidth - mImageWidth)/2,
				(mViewHeight - mImageHeight)/2);

		maskPaint = new Paint();
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		maskPaint.setAntiAlias(true);


		mPaint = new Paint();
		mPaint.setAntiAlias(true);

		//deep copy the image we need it mutable
		mBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);

		//create bitmap the same size of image 
		//we'll use this to hold the image we want to keep
		mImageWorking = Bitmap.createBitmap(mImageWidth, mImageHeight, Bitmap.Config.ARGB_8888);
		//canvas we'll use to work with
		mCanvas = new Canvas(mImageWorking);
		mCanvas.save();

		// Opaque white keeps every pixel under DST_IN. This state becomes undo entry 0 and the
		// mask entry 1, leaving mCurrentStateIdx at 1.
		mCanvas.drawARGB(255, 255, 255, 255);
		int[] imageData = new int[mImageWidth*mImageHeight];
		//cope the pixel data to memory
		mBitmap.getPixels(imageData, 0, mBitmap.getWidth(), 0, 0,
				mBitmap.getWidth(), mBitmap.getHeight());
		mMaskImagePix = new int[mImageWidth*mImageHeight];
		mOffsetPixels = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.offest);
		cursorPosition = new PointF(mImageWidth/2, mImageHeight/2);

		updateWorkingPix();

		mUndoStack = new ArrayList();
		saveState();
		int[] maskPix = new int[mMaskImage.getHeight()*mMaskImage.getWidth()];
		mMaskImage.getPixels(maskPix, 0, mMaskImage.getWidth(), 0, 0,
				mMaskImage.getWidth(), mMaskImage.getHeight());
		mUndoStack.add(maskPix);
		mCurrentStateIdx++;

		mImageWorking.setPixels(maskPix, 0, mImageWidth, 0, 0, mImageWidth, mImageHeight);
		invalidate();

		// 100 dp in pixels: a density of 2.0 gives 200 px.
		cursorYOffset = (int)(mContext.getResources().getDisplayMetrics().density*100);
		
	}

	/**
	 * Keeps at most MAX_UNDO_STATES snapshots, dropping the oldest. The entries after the current
	 * one (undone states) are discarded before a copy of the working pixels is appended and
	 * becomes current.
	 */
	public final void saveState()
	{
		//check we've not hit max undo/redo
		if(mUndoStack.size() >= MAX_UNDO_STATES) {
			mUndoStack.remove(0);
			if(mCurrentStateIdx > 0)
				mCurrentStateIdx--;
		}

		if(mUndoStack != null) {
			for(int j=mUndoStack.size()-1; j > mCurrentStateIdx; j--) {
				mUndoStack.remove(j);
			}

			int[] tempWorkingPix = new int[mImageWorking.getWidth()*mImageWorking.getHeight()];
			mImageWorking.getPixels(tempWorkingPix, 0, mImageWorking.getWidth(),
					0, 0, mImageWorking.getWidth(), mImageWorking.getHeight());

			mUndoStack.add(tempWorkingPix);

			mCurrentStateIdx = mUndoStack.size()-1;
		}
	}

	public final void publishMatrix()
	{
		invalidate();
		// mListener must be a non-null ToolbarListener or this line fails.
		RemoveActivity activity = ((ToolbarListener) mListener).activity;
		activity.applyMatrix(mMatrix);
	}

	public final void updateWorkingPix()
	{
		mImageWorking.getPixels(mMaskImagePix, 0, mImageWorking.getWidth(), 0, 0,
				mImageWorking.getWidth(), mImageWorking.getHeight());
	}

	public final float spanBetween(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float)Math.sqrt(x * x + y * y);
	}

	public final void resetCustomPaths()
	{
		mCustomPath.reset();
		mMaskPath.reset();
	}

	public final Bitmap renderFinalImage()
	{
		// The full original with alpha taken from the working image through DST_IN: opaque areas
		// keep their pixels, cleared ones turn transparent. The working image is drawn unscaled,
		// so it must match mBitmap in size.
		Bitmap out = Bitmap.createBitmap(
				mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);

		Paint tempPaint = new Paint();
		Canvas tempCanvas = new Canvas(out);
		tempCanvas.save();
		tempCanvas.drawBitmap(mBitmap, 0, 0, tempPaint);
		tempPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

		//use the working image as the mask as we've manipulated that.
		tempCanvas.drawBitmap(mImageWorking, 0, 0, tempPaint);

		return out;
	}


	@Override
	public final void onDraw(Canvas canvas) {

		canvas.drawBitmap(mBitmap, mMatrix, mPaint);

		// Pending strokes are drawn into the working bitmap on every frame. Redrawing the whole
		// path gives the same result each time, and the paths are reset after ACTION_UP. ERASE
		// clears along mCustomPath. COPY writes mMaskPath with SRC, replacing pixels with the
		// paint's opaque color so they show again.
		if ((mCustomDrawState == ERASE)
				|| (mCustomDrawState == COPY))
		{

			if (mCustomDrawState == ERASE)
				mMaskOffsetPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
			else
				mMaskOffsetPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

			float[] values = new float[9];
			mMatrix.getValues(values);
			float currentZoom = values[Matrix.MSCALE_X];
			// Dividing by the whole zoom of all pinches keeps the brush the same size on screen:
			// radius 20 at zoom 2 draws 10 image px, which is 20 screen px. Zoom below 1 is clamped.
			if (currentZoom <= 1)
				currentZoom = 1;

			float strokeWidth = mEraseRadius / currentZoom;
			mCustomPathPaint.setStrokeWidth(strokeWidth);

			strokeWidth = mEraseRadius / currentZoom;
			mMaskOffsetPaint.setStrokeWidth(strokeWidth);

			mCanvas.drawPath(mCustomPath, mCustomPathPaint);
			mCanvas.drawPath(mMaskPath, mMaskOffsetPaint);
		}

		canvas.drawBitmap(mImageWorking, mMatrix, maskPaint);
		
		if ((mCustomDrawState == ERASE)
				|| (mCustomDrawState == COPY))
		{
			float offX = cursorPosition.x - mOffsetPixels.getWidth()/2;
			float offY = cursorPosition.y - mOffsetPixels.getHeight()/2;
			canvas.drawBitmap(mOffsetPixels, offX, offY, mPaint);
		}
		
		super.onDraw(canvas);
	}


	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// Map touch point from screen to image coordinate space.
		float touchPointX = event.getX();
		float touchPointY = event.getY();
		
		//draw custom paths offset by finger height
		if ((mCustomDrawState == ERASE)
				|| (mCustomDrawState == COPY))
		{	
			// Moves the edit point above the finger so the stroke stays visible.
			touchPointY -= cursorYOffset;
		}
		
		//update offset image to be drawn (plus adjust the edit point)
		if ((mCustomDrawState == ERASE)
				|| (mCustomDrawState == COPY))
		{	
			cursorPosition.x = touchPointX;
			cursorPosition.y = touchPointY;
		}
		
		
		if (mCustomDrawState != PAN)
		{
			float values[] = new float[9];
			mMatrix.getValues(values);
			float scaleX = values[Matrix.MSCALE_X];

			RectF bb = new RectF();
			// Mapping an empty rect gives the image origin on screen. scaleX serves both axes:
			// translate (40,100) and scale 2 map touch (140,300) to (50,100).
			mMatrix.mapRect(bb);

			touchPointX = (touchPointX - bb.left)/scaleX;
			touchPointY = (touchPointY - bb.top)/scaleX;
		}

		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(mMatrix);
			touchDown.set(event.getX(), event.getY());

			// touchCounter 1 means a one-finger draw or pan and 2 a pinch. At 0, moves are ignored
			// until the next down.
			touchCounter = 1;

			if ((mCustomDrawState == ERASE)||(mCustomDrawState == COPY)) {
				mCustomPath.reset();
				mMaskPath.reset();
				if (mCustomDrawState == ERASE)
					mCustomPath.moveTo(touchPointX, touchPointY);
				else
					mMaskPath.moveTo(touchPointX, touchPointY);
				mX = touchPointX;
				mY = touchPointY;
			}
			else if (mCustomDrawState == PAN)
			{
				panPoint.x = event.getX();
				panPoint.y = event.getY();
			}

			invalidate();
			break;
		case MotionEvent.ACTION_POINTER_DOWN: 
		{
			startDist = spanBetween(event);
			// A pinch starts only with the fingers more than 5 px apart.
			if (startDist > 5f) { 
				savedMatrix.set(mMatrix);
				midPoint.set((event.getX(0) + event.getX(1))/2, 
						(event.getY(0) + event.getY(1))/2);
				touchCounter = 2;
			}
			break;
		}
		case MotionEvent.ACTION_POINTER_UP:
		{
			touchCounter = 0;

			break;
		}
		case MotionEvent.ACTION_UP:
		{
			if ((mCustomDrawState == ERASE)
					|| (mCustomDrawState == COPY))
			{
				if (mCustomDrawState == ERASE)
				{	
					mCustomPath.lineTo(mX, mY);
				}
				else
				{	
					mMaskPath.lineTo(mX, mY);
				}
				// The paths are reset just below, before onDraw paints them again, so their last
				// part (or a tap's dot) goes into mCanvas here, ahead of the snapshot.
				mCanvas.drawPath(mCustomPath, mCustomPathPaint);
				mCanvas.drawPath(mMaskPath, mMaskOffsetPaint);
				saveState();
			}

			if(mListener != null) {
				RemoveActivity activity = ((ToolbarListener) mListener).activity;
				activity.applyMatrix(null);
			}

			publishMatrix();
			resetCustomPaths();
			break;
		}
		case MotionEvent.ACTION_MOVE:
		{

			if (touchCounter == 1) { 

				if ((mCustomDrawState == ERASE)||(mCustomDrawState == COPY))
				{	
					//this is our drawing stuff
					float dx = Math.abs(touchPointX - mX);
					float dy = Math.abs(touchPointY - mY);
					// Segments are added only after a 4 image-px move on either axis. Ending each
					// curve at the midpoint smooths it: from (10,10) to (20,14) it curves to
					// (15,12) with (10,10) as control.
					if (dx >= 4 || dy >= 4) {
						if ((mCustomDrawState == ERASE) || (mCustomDrawState == COPY))
						{  

							if (mCustomDrawState == ERASE)
								mCustomPath.quadTo(mX, mY, (touchPointX + mX)/2, (touchPointY + mY)/2);
							else
								mMaskPath.quadTo(mX, mY, (touchPointX + mX)/2, (touchPointY + mY)/2);
						}

						mX = touchPointX;
						mY = touchPointY;
					}
				}
				else if (mCustomDrawState == PAN)
				{
					//what is the point location relative to diff to already applied transform
					PointF tPoint = new PointF(
							event.getX() - panPoint.x,
							event.getY() - panPoint.y);

					// Applies the step since the last event, then moves panPoint forward.
					mMatrix.postTranslate(tPoint.x, tPoint.y);

					panPoint.x = event.getX();
					panPoint.y = event.getY();

				}

				publishMatrix();
			} else if (touchCounter == 2) {
				if (mCustomDrawState == PAN) {
					float newDist = spanBetween(event);

					//if distance is too small don't do anything
					if (newDist > 5f) {
						mMatrix.set(savedMatrix);

						// Measured from this pinch's start; the brush width reads the matrix's
						// whole zoom.
						mScale = (newDist / startDist);
						mMatrix.postScale(mScale, mScale, midPoint.x, midPoint.y);	        	
					}
					publishMatrix();
				}
			}
		}
		}

		return true;
	}

	public void setEraseRadius(int radius)
	{
		mEraseRadius = radius;

		mCustomPathPaint.setStrokeWidth(mEraseRadius);
		mMaskOffsetPaint.setStrokeWidth(mEraseRadius);	

		mOffsetPixels = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.offest);

		// The cursor image is radius+5 square: radius 20 gives 25×25.
		mOffsetPixels = Bitmap.createScaledBitmap(mOffsetPixels, mEraseRadius+5, mEraseRadius+5, false);

		mCustomPath.reset();

		resetCustomPaths();

		invalidate();
	}

	public void setMode(int m)
	{
		// Switching mode drops unfinished paths and refreshes mMaskImagePix.
		mCustomDrawState = m;
		
		resetCustomPaths();
		updateWorkingPix();
		
		if ((mCustomDrawState == ERASE)
				|| (mCustomDrawState == COPY))
		{	
			mOffsetPixels = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.offest);

			mOffsetPixels = Bitmap.createScaledBitmap(mOffsetPixels,
					mEraseRadius+5, mEraseRadius+5, false);
		}

		invalidate();
	}
	
	public int getMode() {
		return mCustomDrawState;
	}

	public interface MatrixListener
	{
	}

	//finger touch offset in pixels for drawing operations
	public int cursorYOffset;
	
	//the custom draw state
	public static int mCustomDrawState;

	//custom draw objects
	public int mEraseRadius = 20;
	public Path mCustomPath;
	public Path mMaskPath;
	public float mX, mY;
	public Paint mCustomPathPaint;
	public Paint mMaskOffsetPaint;
	public Canvas mCanvas;
	public Bitmap mOffsetPixels;
	public PointF cursorPosition;

	//undo/redo control
	public int mCurrentStateIdx = -1;
	private static final int MAX_UNDO_STATES = 10;

	//undo/redo stack
	public ArrayList<int[]> mUndoStack;

	//touch events
	public int touchCounter = 0;
	public PointF panPoint = new PointF();

	//touch points
	public PointF touchDown = new PointF();
	public PointF midPoint = new PointF();

	//touch distances
	public float startDist = 1f;
	public float mScale = 1.0f;

	//image matrix
	public Matrix mMatrix = new Matrix();
	public Matrix savedMatrix = new Matrix();

	public Context mContext;

	public MatrixListener mListener;

	//original image
	public Bitmap mBitmap;
	//image we use for working into
	public Bitmap mImageWorking;

	public int mImageWidth;
	public int mImageHeight;

	public int mViewWidth;
	public int mViewHeight;

	//the mask image that this is all based on.
	public Bitmap mMaskImage;
	public int[] mMaskImagePix;

	public Paint mPaint;
	public Paint maskPaint;
}
