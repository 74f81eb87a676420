package com.melbeza.LottoStock.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.melbeza.LottoStock.R;

public class ImageScaleView extends ImageView {

    /**
     * The values match the integer enum in the ImageScaleView styleable: 0 is top, 1 is bottom.
     */
    private enum MatrixCropType {
        TOP_CENTER(0),
        BOTTOM_CENTER(0x01);

        private int mValue;

        MatrixCropType(int value) {
            mValue = value;
        }

        /**
         * Unknown values fall back to TOP_CENTER rather than failing.
         */
        public static MatrixCropType fromValue(int value) {
            for (MatrixCropType matrixCropType : MatrixCropType.values()) {
                if (matrixCropType.mValue == value) {
                    return matrixCropType;
                }
            }
            // If there is no value matched, we can just return the default TOP_CENTER
            return MatrixCropType.TOP_CENTER;
        }
    }

    private MatrixCropType mMatrixType = MatrixCropType.TOP_CENTER;

    public ImageScaleView(Context context) {
        this(context, null);
    }

    public ImageScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            // Reads matrixType, defaulting to 0 (TOP_CENTER).
            TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ImageScaleView, 0, 0);
            try {
                // obtain the type of the drawable matrix
                mMatrixType = MatrixCropType.fromValue(arr.getInteger(R.styleable.ImageScaleView_matrixType, 0));
            } finally {
                arr.recycle();
            }
        }
    }

    /**
     * The matrix is built before super.setFrame, so the new bounds and the matrix take effect in
     * the same layout pass.
     */
    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        if(getDrawable() != null) {
            float frameWidth = r - l;
            float frameHeight = b - t;

            float intrinsicWidth = getDrawable().getIntrinsicWidth();
            float intrinsicHeight = getDrawable().getIntrinsicHeight();

            // The scale only grows. An image larger than the frame in both directions stays at 1.0
            // and is cropped, not shrunk.
            float conversionScale = 1.0f;
            if(frameWidth > intrinsicWidth || frameHeight > intrinsicHeight) {
                // if the frameWidth or frameHeight is larger than the intrinsicWidth or intrinsicHeight
                // we have to convert the scale to a number between 1.0 and scale to frame size
                conversionScale = Math.max(frameWidth / intrinsicWidth, frameHeight / intrinsicHeight);
            }

            float scaledWidth = conversionScale * intrinsicWidth;
            float scaledHeight = conversionScale * intrinsicHeight;

            // This matrix only affects drawing when the view's scale type is MATRIX.
            Matrix matrix = getImageMatrix();
            matrix.setScale(conversionScale, conversionScale, 0, 0);

            switch(mMatrixType) {
                case TOP_CENTER:
                    // translate the x value to horizontal center and y value to top
                    matrix.postTranslate((frameWidth - scaledWidth) / 2, 0);
                    break;
                case BOTTOM_CENTER:
                    // translate the x value to horizontal center and y value to bottom
                    matrix.postTranslate((frameWidth - scaledWidth) / 2, frameHeight - scaledHeight);
                    break;
                default:
                    break;
            }
            setImageMatrix(matrix);
        }

        return super.setFrame(l, t, r, b);
    }

}
