/*
 * Stand-in for TurboImageView (com.munon:turboimageview, which no registry serves): the layer over
 * the camera that holds the stickers. Each added bitmap is drawn centred where it was put and is
 * selected (framed) at once; a touch on a sticker selects it and a drag moves it, a touch elsewhere
 * deselects them all.
 */
package com.munon.turboimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TurboImageView extends View {
    private final List<MultiTouchObject> objects = new ArrayList<>();
    private final Paint frame = new Paint();
    private MultiTouchObject dragged;
    private float lastX, lastY;

    public TurboImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(4);
        frame.setColor(Color.WHITE);
    }

    public void addObject(Context context, Bitmap bitmap) {
        deselectAll();
        MultiTouchObject object = new MultiTouchObject(bitmap, getWidth() / 2f, getHeight() / 2f);
        object.selected = true;
        objects.add(object);
        invalidate();
    }

    public void removeSelectedObject() {
        objects.removeIf(object -> object.selected);
        invalidate();
    }

    public int getObjectCount() {
        return objects.size();
    }

    public void deselectAll() {
        for (MultiTouchObject object : objects) {
            object.selected = false;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (MultiTouchObject object : objects) {
            canvas.drawBitmap(object.bitmap, null, object.bounds(), null);
            if (object.selected) {
                canvas.drawRect(object.bounds(), frame);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a one-finger drag is handled in this stub; the pinch scaling and rotation that
        // TurboImageView gives its stickers through multi-touch never happen here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                deselectAll();
                dragged = null;
                for (int i = objects.size() - 1; i >= 0 && dragged == null; i--) {
                    if (objects.get(i).bounds().contains(event.getX(), event.getY())) {
                        dragged = objects.get(i);
                        dragged.selected = true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    dragged.x += event.getX() - lastX;
                    dragged.y += event.getY() - lastY;
                    invalidate();
                }
                break;
            default:
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        return dragged != null;
    }

    /** One sticker: its bitmap, its centre and whether it is selected. */
    public static class MultiTouchObject {
        final Bitmap bitmap;
        float x, y;
        boolean selected;

        MultiTouchObject(Bitmap bitmap, float x, float y) {
            this.bitmap = bitmap;
            this.x = x;
            this.y = y;
        }

        RectF bounds() {
            return new RectF(x - bitmap.getWidth() / 2f, y - bitmap.getHeight() / 2f, x + bitmap.getWidth() / 2f, y + bitmap.getHeight() / 2f);
        }
    }
}
