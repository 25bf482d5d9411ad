// Stand-in for Highcharts Android's HIChartView (not served by any registry). It keeps the options
// and language object it is given and draws a plain placeholder: a solid rectangle with the chart
// title. No chart is rendered.
package com.highsoft.highcharts.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import com.highsoft.highcharts.common.hichartsclasses.HILang;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;

public class HIChartView extends RelativeLayout {
	public HILang lang;
	private HIOptions options;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public HIChartView(Context context) { this(context, null); }

	public HIChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public HIOptions getOptions() { return options; }

	public void setOptions(HIOptions options) {
		this.options = options;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(Color.LTGRAY);
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		String title = options != null && options.getTitle() != null ? options.getTitle().getText() : null;
		if (title != null) {
			paint.setColor(Color.DKGRAY);
			paint.setTextSize(14 * getResources().getDisplayMetrics().density);
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(title, getWidth() / 2f, getHeight() / 2f, paint);
		}
	}
}
