/*
 * A LayoutProgress subclass that sets its own track, buffer, anchor and progress colours and
 * stroke width, and draws the thumb as two concentric circles at the current progress point on
 * trackBounds.
 */
package com.galvivo.player.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

public class PlayerCustomProgress extends LayoutProgress {
	public PlayerCustomProgress(Context context) {
		super(context);
	}
	
	public PlayerCustomProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public PlayerCustomProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void drawThumb(Canvas canvas) {
		// 绘制滑块
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(strokeWidth);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setAntiAlias(true);
		// 计算进度对应的位置
		int progressX = (int) ((trackBounds.right - trackBounds.left) * progress);
		
		paint.setColor(2131007743);
		// The outer circle has a radius of 8 dp, scaled by density.
		canvas.drawCircle(trackBounds.left + progressX, trackBounds.centerY(), 8 * density, paint);
		
		paint.setColor(progressColor);
		// The inner 4 dp circle is drawn second so that it sits on top of the outer one in the
		// progress colour.
		canvas.drawCircle(trackBounds.left + progressX, trackBounds.centerY(), 4 * density, paint);
	}
	
	@Override
	protected void initDensity() {
		trackColor = 0x5F000000; // 轨道背景色
		bufferColor = 0xFFFFFF; // 缓冲时的颜色
		stopDotColor = 0x9F0498FF; // 中间锚点颜色
		progressColor = 0xEF0498FF; // 进度条颜色
		strokeWidth = 6;
		
		// The fields are set before the base initDensity runs, so anything that call derives from
		// them uses these values.
		super.initDensity();
	}
}
