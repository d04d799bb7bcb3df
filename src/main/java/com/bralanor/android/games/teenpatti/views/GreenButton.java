/*
 * Button that can paint its label as outlined, gradient-filled text by drawing twice with the same
 * text paint, using an integer style set from outside. Style 0 keeps the stock drawing. Each
 * GameConfig state draws a solid-colored stroke pass first and then a vertical gradient fill pass
 * on top of it.
 */
package com.bralanor.android.games.teenpatti.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.Button;

import app.config.GameConfig;

public class GreenButton extends Button {
    private int langStyle = 0;

    public GreenButton(Context context,
                       AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A style matching none of these branches never calls super.onDraw, so no label is drawn.
        if(langStyle == 0)
            super.onDraw(canvas);
        else if (langStyle == GameConfig.STATE_1) {
            // green button
            this.getPaint().clearShadowLayer();
            // The stroke pass draws a 3-pixel outline. The fill pass drawn afterwards covers the
            // glyph interiors, so only the outline edges stay visible.
            this.getPaint().setStyle(Paint.Style.STROKE);
            this.getPaint().setStrokeWidth(3);
            this.getPaint().setShader(new LinearGradient(0, 0, 0, getHeight(), Color.parseColor("#263903"), Color.parseColor("#263903"), Shader.TileMode.CLAMP));
            super.onDraw(canvas);

            this.getPaint().clearShadowLayer();
            this.getPaint().setStyle(Paint.Style.FILL);
            // This gradient ends at height/1.8, for example at y=50 on a 90-pixel button, and
            // CLAMP holds the end color below that point.
            this.getPaint().setShader(new LinearGradient(0, 0, 0, getHeight()/1.8f, Color.parseColor("#fffa91"), Color.parseColor("#c67118"), Shader.TileMode.CLAMP));
            this.getPaint().setStrokeWidth(1);
            super.onDraw(canvas);

        } else if (langStyle == GameConfig.STATE_2) {
            this.getPaint().clearShadowLayer();
            this.getPaint().setStyle(Paint.Style.STROKE);
            this.getPaint().setStrokeWidth(3);
            this.getPaint().setShader(new LinearGradient(0, 0, 0, getHeight(), Color.parseColor("#4f0507"), Color.parseColor("#4f0507"), Shader.TileMode.CLAMP));
            super.onDraw(canvas);

            this.getPaint().setStyle(Paint.Style.FILL);
            this.getPaint().setShader(new LinearGradient(0, 0, 0, getHeight(), Color.parseColor("#fffb8b"), Color.parseColor("#98570a"), Shader.TileMode.CLAMP));
            this.getPaint().setStrokeWidth(1);

            super.onDraw(canvas);
        }
    }

    /**
     * Only stores the style and requests no redraw, so the change shows on the next draw.
     */
    public void setLangStyle(int style){
        langStyle = style;
    }
}
