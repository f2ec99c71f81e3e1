// Stand-in for PhotoView 1.3 (uk.co.senab.photoview, com.github.chrisbanes.photoview), which Maven Central does not
// serve. An ImageView for layouts; a PhotoViewAttacher attached to it adds zoom and taps.
package uk.co.senab.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
