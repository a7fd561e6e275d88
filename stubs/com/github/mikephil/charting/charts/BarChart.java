package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting), which no registry here
 * serves. A plain View: one slot per x label, each entry drawn as a bar in its slot, as tall as its
 * value against the largest value, in its set's colour. Sets are drawn in order, so a later set's
 * bar covers an earlier one at the same index. The x labels go under the bars and the
 * description in the top right corner.
 */
public class BarChart extends View {

    private BarData data;
    private String description = "";

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
        init();
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        barPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
        axisPaint.setColor(Color.GRAY);
        axisPaint.setStrokeWidth(density);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    /** No animation here: the chart is simply redrawn. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float density = getResources().getDisplayMetrics().density;
        float textSize = textPaint.getTextSize();
        float left = getPaddingLeft() + 8 * density;
        float right = getWidth() - getPaddingRight() - 8 * density;
        float top = getPaddingTop() + 8 * density;
        float bottom = getHeight() - getPaddingBottom() - 8 * density;

        if (description.length() > 0) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, right, top + textSize, textPaint);
            top += textSize * 1.5f;
        }

        List<String> xVals = data.getXVals();
        List<IBarDataSet> dataSets = data.getDataSets();

        // One slot per label, more if an entry stands beyond the last label.
        int slots = xVals.size();
        float max = 0f;
        for (IBarDataSet set : dataSets) {
            for (BarEntry entry : set.getEntries()) {
                slots = Math.max(slots, entry.getXIndex() + 1);
                max = Math.max(max, entry.getVal());
            }
        }

        float plotBottom = bottom - textSize * 1.6f;
        float plotHeight = Math.max(0f, plotBottom - top);
        float slotWidth = (right - left) / slots;
        float barWidth = slotWidth * 0.7f;

        for (IBarDataSet set : dataSets) {
            barPaint.setColor(set.getColor());
            for (BarEntry entry : set.getEntries()) {
                float centre = left + slotWidth * (entry.getXIndex() + 0.5f);
                float height = max > 0f ? entry.getVal() / max * plotHeight : 0f;
                canvas.drawRect(centre - barWidth / 2f, plotBottom - height,
                        centre + barWidth / 2f, plotBottom, barPaint);
            }
        }

        canvas.drawLine(left, plotBottom, right, plotBottom, axisPaint);

        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < xVals.size(); i++) {
            canvas.drawText(xVals.get(i), left + slotWidth * (i + 0.5f), plotBottom + textSize * 1.3f, textPaint);
        }
    }
}
