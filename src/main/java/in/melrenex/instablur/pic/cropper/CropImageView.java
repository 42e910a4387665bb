package in.melrenex.instablur.pic.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An image under a crop frame, the rest dimmed. A drag inside the frame moves it, one at a corner
 * resizes it, keeping any ratio. The frame is kept in image pixels and on the image.
 */
public class CropImageView extends ImageView {

    public interface CropCallback {
        void onSuccess(Bitmap cropped);

        void onError();
    }

    /** The type of startCrop's saveCallback, which is not used. */
    public interface SaveCallback {
    }

    /** How near a corner, in view pixels, a resize starts. */
    private static final float CORNER_REACH = 48;
    private static final int NONE = -1;
    private static final int RIGHT = 1;
    private static final int BOTTOM = 2;
    private static final int MOVE = 4;

    private final Paint mDimPaint = new Paint();
    private final RectF mFrame = new RectF();
    private Bitmap mBitmap;
    private int mRatioWidth;
    private int mRatioHeight;
    /** NONE, MOVE, or the dragged corner with its RIGHT and BOTTOM bits. */
    private int mDrag = NONE;
    private float mLastX;
    private float mLastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDimPaint.setColor(0x99000000);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        super.setImageBitmap(bitmap);
        setRatio(mRatioWidth, mRatioHeight);
    }

    /** Sets width:height, 0:0 for free, and the frame to the largest centred one of that ratio. */
    public void setRatio(int width, int height) {
        mRatioWidth = width;
        mRatioHeight = height;
        if (mBitmap == null)
            return;
        float imageWidth = mBitmap.getWidth();
        float imageHeight = mBitmap.getHeight();
        float frameHeight = width > 0 ? Math.min(imageHeight, imageWidth * height / width) : imageHeight;
        float frameWidth = width > 0 ? frameHeight * width / height : imageWidth;
        mFrame.set((imageWidth - frameWidth) / 2, (imageHeight - frameHeight) / 2,
                (imageWidth + frameWidth) / 2, (imageHeight + frameHeight) / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null)
            return;
        RectF image = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        RectF frame = new RectF();
        getImageMatrix().mapRect(image);
        getImageMatrix().mapRect(frame, mFrame);
        canvas.clipRect(frame, Region.Op.DIFFERENCE);
        canvas.drawRect(image, mDimPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null)
            return false;
        Matrix toImage = new Matrix();
        getImageMatrix().invert(toImage);
        float[] point = {event.getX(), event.getY()};
        toImage.mapPoints(point);
        float x = point[0];
        float y = point[1];
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            float reach = toImage.mapRadius(CORNER_REACH);
            mDrag = mFrame.contains(x, y) ? MOVE : NONE;
            for (int corner = 0; corner < MOVE; corner++) {
                if (Math.abs(x - ((corner & RIGHT) != 0 ? mFrame.right : mFrame.left)) < reach
                        && Math.abs(y - ((corner & BOTTOM) != 0 ? mFrame.bottom : mFrame.top)) < reach)
                    mDrag = corner;
            }
        } else if (action == MotionEvent.ACTION_MOVE && mDrag == MOVE) {
            mFrame.offset(clamp(x - mLastX, -mFrame.left, mBitmap.getWidth() - mFrame.right),
                    clamp(y - mLastY, -mFrame.top, mBitmap.getHeight() - mFrame.bottom));
        } else if (action == MotionEvent.ACTION_MOVE && mDrag != NONE) {
            resize(x, y);
        }
        mLastX = x;
        mLastY = y;
        invalidate();
        return mDrag != NONE;
    }

    /** Moves the dragged corner towards (x, y); the opposite corner stays. */
    private void resize(float x, float y) {
        boolean right = (mDrag & RIGHT) != 0;
        boolean bottom = (mDrag & BOTTOM) != 0;
        float imageWidth = mBitmap.getWidth();
        float imageHeight = mBitmap.getHeight();
        float min = Math.min(imageWidth, imageHeight) / 8;
        float anchorX = right ? mFrame.left : mFrame.right;
        float anchorY = bottom ? mFrame.top : mFrame.bottom;
        float width = right ? clamp(x, anchorX + min, imageWidth) - anchorX : anchorX - clamp(x, 0, anchorX - min);
        float height = bottom ? clamp(y, anchorY + min, imageHeight) - anchorY : anchorY - clamp(y, 0, anchorY - min);
        if (mRatioWidth > 0) {
            width = Math.min(width, height * mRatioWidth / mRatioHeight);
            height = width * mRatioHeight / mRatioWidth;
        }
        mFrame.set(right ? anchorX : anchorX - width, bottom ? anchorY : anchorY - height,
                right ? anchorX + width : anchorX, bottom ? anchorY + height : anchorY);
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Cuts the frame's part out off the UI thread for cropCallback. The crop screen saves the result
     * itself, so saveUri and saveCallback are not used.
     */
    public void startCrop(Uri saveUri, CropCallback cropCallback, SaveCallback saveCallback) {
        Bitmap source = mBitmap;
        Rect rect = new Rect();
        mFrame.round(rect);
        new Thread(() -> {
            Bitmap cropped = null;
            try {
                cropped = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height());
            } catch (Exception e) {
            }
            Bitmap result = cropped;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (result != null)
                    cropCallback.onSuccess(result);
                else
                    cropCallback.onError();
            });
        }).start();
    }
}
