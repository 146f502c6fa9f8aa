/*
 * Turns touch gestures into D-pad key presses for the top input handler of the WebViewManager.
 * onTouch feeds every event to a GestureDetector. onDown resets the accumulated scroll and a
 * double tap sends DPAD_CENTER. onScroll adds each scroll distance to running totals and emits one
 * left or right press per horizontalStep and one up or down press per verticalStep, keeping the
 * remainder. Keys go through getTopInputHandler, so nothing is sent when no handler is present,
 * and webViewManager must be set before the first press.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

public final class DpadTouchListener implements View.OnTouchListener {
    public WebViewManager webViewManager;
    private final GestureDetector gestureDetector = new GestureDetector(new GestureHandler());
    /**
     * Running scroll totals since the last onDown, with the distance already turned into presses
     * subtracted.
     */
    private double totalDeltaX = 0.0D;
    private double totalDeltaY = 0.0D;
    private boolean isTouching;
    /**
     * onScroll converts distance into presses only while this is 0.
     */
    private int scrollDirection;
    /**
     * Scroll distance per emitted press on each axis.
     */
    protected int horizontalStep = 100;
    protected int verticalStep = 100;
    protected int wheelStep = 100;

    public DpadTouchListener() {
        EventBus.instance.inject(this);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return this.gestureDetector.onTouchEvent(event);
    }

    private void sendKey(int keyCode) {
        this.webViewManager.getTopInputHandler().ifPresent((handler) -> {
            dispatchKey(keyCode, handler);
        });
    }

    /**
     * The key code reaches the handler through its setMode call.
     */
    private static void dispatchKey(int keyCode, KeyHandler handler) {
        handler.setMode(keyCode);
    }

    public final void pressRight() {
        this.sendKey(KeyEvent.KEYCODE_DPAD_RIGHT);
    }

    public final void pressLeft() {
        this.sendKey(KeyEvent.KEYCODE_DPAD_LEFT);
    }

    public final void pressUp() {
        this.sendKey(KeyEvent.KEYCODE_DPAD_UP);
    }

    public final void pressDown() {
        this.sendKey(KeyEvent.KEYCODE_DPAD_DOWN);
    }

    public final void pressEnter() {
        this.sendKey(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
        private GestureHandler() {
        }

        @Override
        public final boolean onDown(MotionEvent event) {
            // Each gesture starts from zero, so leftovers from the previous swipe never produce
            // presses.
            DpadTouchListener.this.totalDeltaX = 0.0D;
            DpadTouchListener.this.totalDeltaY = 0.0D;
            DpadTouchListener.this.isTouching = true;
            (new StringBuilder("onDown: ")).append(DpadTouchListener.this.totalDeltaX).append("x").append(DpadTouchListener.this.totalDeltaY);
            // onTouch returns this value for the down event; returning false there would stop the
            // view from receiving the rest of the gesture, so no scroll or double tap would
            // follow.
            return true;
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent event) {
            DpadTouchListener.this.isTouching = false;
            (new StringBuilder("onSingleTapUp: ")).append(DpadTouchListener.this.totalDeltaX).append("x").append(DpadTouchListener.this.totalDeltaY);
            return true;
        }

        @Override
        public final boolean onSingleTapConfirmed(MotionEvent event) {
            return true;
        }

        /**
         * A double tap is the only gesture that sends the centre (enter) key.
         */
        @Override
        public final boolean onDoubleTap(MotionEvent event) {
            DpadTouchListener.this.pressEnter();
            return true;
        }

        @Override
        public final boolean onScroll(MotionEvent firstEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
            // GestureDetector reports distance as last position minus new position, so a finger
            // moving left or up gives positive values.
            DpadTouchListener.this.totalDeltaX += distanceX;
            DpadTouchListener.this.totalDeltaY += distanceY;
            if (DpadTouchListener.this.scrollDirection == 0) {
                // Turn the accumulated scroll distance into D-pad presses and keep the remainder
                int stepsX = Math.abs((int) (DpadTouchListener.this.totalDeltaX / DpadTouchListener.this.horizontalStep));

                // Example with horizontalStep 100 and totalDeltaX 250: the truncating cast gives
                // 2, two pressLeft calls go out, consumedX is 200 and 50 is carried over; with
                // -250 it is two pressRight calls and -50 carried over.
                for (int step = 0; step < stepsX; ++step) {
                    if (DpadTouchListener.this.totalDeltaX > 0.0D) {
                        DpadTouchListener.this.pressLeft();
                    } else {
                        DpadTouchListener.this.pressRight();
                    }
                }

                int consumedX = DpadTouchListener.this.horizontalStep * stepsX;
                if (stepsX > 0) {
                    Object[] logArgs = new Object[]{"X", stepsX, DpadTouchListener.this.totalDeltaX, consumedX};
                }

                // Moving the total toward zero by the consumed amount keeps the sign of the
                // remainder, so a leftover never flips direction.
                if (DpadTouchListener.this.totalDeltaX > 0.0D) {
                    DpadTouchListener.this.totalDeltaX -= consumedX;
                } else {
                    DpadTouchListener.this.totalDeltaX += consumedX;
                }

                // The same conversion on the vertical axis: a positive total, from a finger moving
                // up, sends pressUp, and a negative one sends pressDown.
                int stepsY = Math.abs((int) (DpadTouchListener.this.totalDeltaY / DpadTouchListener.this.verticalStep));

                for (int step = 0; step < stepsY; ++step) {
                    if (DpadTouchListener.this.totalDeltaY > 0.0D) {
                        DpadTouchListener.this.pressUp();
                    } else {
                        DpadTouchListener.this.pressDown();
                    }
                }

                int consumedY = DpadTouchListener.this.verticalStep * stepsY;
                if (stepsY > 0) {
                    Object[] logArgs = new Object[]{"Y", stepsY, DpadTouchListener.this.totalDeltaY, consumedY};
                }

                if (DpadTouchListener.this.totalDeltaY > 0.0D) {
                    DpadTouchListener.this.totalDeltaY -= consumedY;
                } else {
                    DpadTouchListener.this.totalDeltaY += consumedY;
                }
            }

            // This value is what onTouch passes back for move events.
            return false;
        }
    }
}
