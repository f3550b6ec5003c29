/*
 * Draws seven connected dots with text labels and animates them between two layouts: a scattered
 * BEI_DOU figure (each point's initial X/Y) and a right-edge CATALOG column (each point's offset
 * X/Y). Two shape animators interpolate every point between those coordinates, and lineAnimator
 * drives lineValue, which grows the connecting lines and reveals the labels. onDraw also records
 * each label's hit rectangle, which onTouchEvent then tests. A tap on a label selects it and
 * switches to the catalog. A tap elsewhere either calls the view listener or returns to BEI_DOU.
 * Labels come from setDescribe and appear only once lineValue is above zero.
 */
package com.mirovik.qihang.wenbo.widget.beidou;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.blankj.utilcode.util.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.grefreshlayout.lib.util.DensityUtil;
import com.mirovik.qihang.wenbo.util.FontManager;

import java.util.ArrayList;

/**
 * 自定义view，用来展示北斗七星图形和目录
 */

public class BeiDouView extends View {
    public static final String TAG = "BeiDouView";

    /**
     * Static redirect handle that PatchProxy.proxy receives in the guard at the top of many
     * methods below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //点击事件阈值
    private int touchSlop;
    //点击坐标
    private float touchStartX, touchStartY;

    //非触摸状态变量
    //默认北斗七星
    private Shape shape;
    //标签点击回调接口，外部可通过 setOnTagClickListener() 设置
    private OnTagClickListener tagClickListener;
    //当前选中的标签下标
    private int selectedIndex;
    //动画辅助回调接口
    private ShapeAnimatorCallback animatorCallback;
    /**
     * Font from FontManager, applied to the paint just before labels are drawn; a null value
     * leaves the paint's default typeface in place.
     */
    private Typeface typeface;

    //右侧目录圆点颜色
    private int catalogDotColor = Color.parseColor("#666666");
    //北斗七星圆点颜色
    private int beidouDotColor = Color.WHITE;
    //目录模式下选中颜色
    private int catalogSelectedDotColor = Color.WHITE;
    //字体颜色
    private int textColor = Color.parseColor("#666666");
    //线条颜色(目录)
    private int catalogLineColor = Color.parseColor("#666666");
    //线条颜色(北斗)
    private int beidouLineColor = Color.WHITE;
    //选中后字体颜色
    private int selectedTextColor = Color.WHITE;
    //点的数量
    private int pointCount = 7;
    //圆点半径
    private float circleRadius;
    //点击时外围单击大小 dp
    private int padding;
    //线条画笔宽度
    private int strokeWidth;
    //点间隔
    private int stepHeight;
    //连接线长
    private int lineLength;
    //字体大小
    private int textSize;
    //字体与小圆点间距
    private int textMargin;
    //点的实际位置集合
    private ArrayList<ItemBounds> points;
    /**
     * One paint is shared by lines, dots and text, so onDraw and the label helpers set its color
     * before each kind of drawing rather than relying on what the previous step left.
     */
    private Paint paint;
    //动画绘制时长
    private long duration = 1000;
    //画布初始偏移量
    private float currentY;
    //绘制连接线长度动画
    private ValueAnimator lineAnimator;
    //到目录
    private ValueAnimator toCatalogAnimator;
    //到北斗
    private ValueAnimator toBeiDouAnimator;
    //连接线动画变量
    private float lineValue;
    //设计稿宽度
    private float designWidth = 360f;
    //文字测量边界
    private Rect textBounds = new Rect();
    /**
     * Screen size is read once at construction; the width fixes the measured width and every
     * catalog X position, and the height is the default measured height.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * False only between start and end of the two shape animators; lineAnimator never changes it,
     * so labels keep drawing while the lines grow.
     */
    private boolean idle = true;

    public BeiDouView(Context context) {
        this(context, null);
    }

    public BeiDouView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeiDouView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initValues(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // TODO: 读取自定义属性，暂时未使用到
    }

    private void initValues(Context context) {
        // When PatchProxy.proxy reports isSupported the method body is skipped; the same guard
        // opens many methods here, and non-void methods return the proxied result instead.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13552, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        // The view starts in BEI_DOU, which matches points sitting at their initial coordinates
        // before any animation runs.
        shape = Shape.BEI_DOU;

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // These sizes must be set before initCatalogPoints, which reads circleRadius, stepHeight
        // and currentY to place the points.
        circleRadius = DensityUtil.dp2px(context, 3f);
        strokeWidth = DensityUtil.dp2px(context, 0.5f);
        lineLength = DensityUtil.dp2px(context, 60f);
        stepHeight = DensityUtil.dp2px(context, 45f);
        textSize = DensityUtil.sp2px(context, 14f);
        // Top of the scattered figure; initCatalogPoints adds the per-point steps to this field,
        // so it ends up holding the last point's Y rather than the start.
        currentY = DensityUtil.sp2px(context, 100f);
        textMargin = DensityUtil.sp2px(context, 6f);
        padding = DensityUtil.sp2px(context, 5f);

        points = new ArrayList<>();

        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();

        typeface = FontManager.getInstance().getTypeface();
        // Order matters: points must exist before the animators, whose update listeners iterate
        // the list on every frame.
        initPaint(context);
        initCatalogPoints();
        initAnimators();
    }

    private void initPaint(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13556, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(beidouDotColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize(textSize);
    }

    private void initAnimators() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13553, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Runs 0 to 1 over duration and hands each value to setLineValue, which stores lineValue
        // and redraws.
        lineAnimator = ValueAnimator.ofFloat(0, 1);
        lineAnimator.setDuration(duration);
        lineAnimator.setRepeatCount(0);
        lineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 13568, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }

                float fraction = (float) animation.getAnimatedValue();
                setLineValue(fraction);
            }
        });
        // Moves every point from its initial to its offset position; toCatalog sets the shape
        // before starting it, so the whole transition draws with catalog colors.
        toCatalogAnimator = ValueAnimator.ofFloat(0, 1);
        toCatalogAnimator.setDuration(duration);
        toCatalogAnimator.setRepeatCount(0);
        toCatalogAnimator.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 13569, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Clearing idle hides labels for the length of the move, because their positions
                // and hit rectangles would lag behind the moving dots.
                idle = false;
                if (animatorCallback != null) {
                    animatorCallback.onCatalogAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 13570, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }

                idle = true;
                if (animatorCallback != null) {
                    animatorCallback.onCatalogAnimationEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        toCatalogAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 13571, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }

                float fraction = (float) animation.getAnimatedValue();

                for (int i = 0; i < points.size(); i++) {
                    ItemBounds tag = points.get(i);
                    // Linear interpolation from initial to offset: with initialX 282, offsetX 1071
                    // and fraction 0.5, x becomes 282 + 789 * 0.5 = 676.5.
                    tag.setX(tag.getInitialX() + (tag.getOffsetX() - tag.getInitialX()) * fraction);
                    tag.setY(tag.getInitialY() + (tag.getOffsetY() - tag.getInitialY()) * fraction);
                }

                if (animatorCallback != null) {
                    animatorCallback.onCatalogAnimationUpdate(fraction);
                }
                invalidate();
            }
        });

        toBeiDouAnimator = ValueAnimator.ofFloat(0, 1);
        toBeiDouAnimator.setDuration(duration);
        toBeiDouAnimator.setRepeatCount(0);
        toBeiDouAnimator.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 13572, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }

                idle = false;
                if (animatorCallback != null) {
                    animatorCallback.onBeiDouAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 13573, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }

                idle = true;
                if (animatorCallback != null) {
                    animatorCallback.onBeiDouAnimationEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        toBeiDouAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 13574, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }

                float fraction = (float) animation.getAnimatedValue();

                for (int i = 0; i < points.size(); i++) {
                    ItemBounds tag = points.get(i);
                    // Mirror of the catalog update: at fraction 0 the point sits at its offset,
                    // and at 1 it is back at its initial coordinates.
                    tag.setX(tag.getOffsetX() - (tag.getOffsetX() - tag.getInitialX()) * fraction);
                    tag.setY(tag.getOffsetY() - (tag.getOffsetY() - tag.getInitialY()) * fraction);
                }
                if (animatorCallback != null) {
                    animatorCallback.onBeiDouAnimationUpdate(fraction);
                }
                invalidate();
            }
        });
    }

    /**
     * 初始化北斗七星点实际位置数据
     */
    private void initBeiDouPoints() {
        // Each point is placed relative to the previous one by adding a step to the running
        // startX/startY, so changing one case shifts every later point too.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13554, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        float startX = 0;
        float startY = 0;

        for (int i = 0; i < pointCount; i++) {
            ItemBounds tag = null;
            switch (i) {
                case 0:
                    startX += circleRadius;
                    startY += circleRadius;
                    tag = new ItemBounds(startX, startY);
                    break;
                case 1:
                    // Equal X and Y steps of lineLength/√2 put point 1 on a 45° diagonal exactly
                    // lineLength away from point 0; with lineLength 180 each axis gains about
                    // 127.3.
                    startX += lineLength / Math.sqrt(2);
                    startY += lineLength / Math.sqrt(2);
                    tag = new ItemBounds(startX, startY);
                    break;
                case 2:
                    startX -= circleRadius / 2;
                    startY += lineLength;
                    tag = new ItemBounds(startX, startY);
                    break;
                case 3:
                    // lineLength is an int, so lineLength / 3 and lineLength / 2 truncate before
                    // being added, while circleRadius / 2 stays fractional.
                    startX += lineLength / 3;
                    startY += lineLength;
                    tag = new ItemBounds(startX, startY);
                    break;
                case 4:
                    startX -= lineLength / 2;
                    startY += lineLength;
                    tag = new ItemBounds(startX, startY);
                    break;
                case 5:
                    startX += lineLength / 2 + circleRadius;
                    startY += lineLength;
                    tag = new ItemBounds(startX, startY);
                    break;
                case 6:
                    startX += lineLength;
                    startY -= lineLength / 3;
                    tag = new ItemBounds(startX, startY);
                    break;
            }
            if (null != tag) {
                points.add(tag);
            }
        }
    }

    private void initCatalogPoints() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13555, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        float startX = 0;
        float startY = 0;
        // Initial X is a proportion of the screen against a 360-unit design width, and initial Y
        // steps down by fixed dp amounts from currentY; the offsets form the catalog column.
        for (int i = 0; i < pointCount; i++) {
            ItemBounds tag = null;
            switch (i) {
                case 0:
                    currentY += circleRadius;
                    // Example: on a 1080 px wide screen, 1080 * 93 / 360 = 279, so point 0 starts
                    // at x = circleRadius + 279.
                    tag = new ItemBounds(startX + circleRadius + screenWidth * 93 / designWidth, currentY);
                    // The first point's Y becomes the top of the catalog column that the offsets
                    // below are measured from.
                    startY = tag.getY();
                    break;
                case 1:
                    currentY += DensityUtil.dp2px(getContext(), 59f);
                    tag = new ItemBounds(startX + circleRadius + screenWidth * 157 / designWidth, currentY);
                    break;
                case 2:
                    currentY += DensityUtil.dp2px(getContext(), 70f);
                    tag = new ItemBounds(startX + circleRadius + screenWidth * 152 / designWidth, currentY);
                    break;
                case 3:
                    currentY += DensityUtil.dp2px(getContext(), 64f);
                    tag = new ItemBounds(startX + circleRadius + screenWidth * 177 / designWidth, currentY);
                    break;
                case 4:
                    currentY += DensityUtil.dp2px(getContext(), 44f);
                    tag = new ItemBounds(startX + circleRadius + screenWidth * 124 / designWidth, currentY);
                    break;
                case 5:
                    currentY += DensityUtil.dp2px(getContext(), 91f);
                    tag = new ItemBounds(startX + circleRadius + screenWidth * 188 / designWidth, currentY);
                    break;
                case 6:
                    // Point 6 is the only one placed above its predecessor, 22dp higher.
                    currentY -= DensityUtil.dp2px(getContext(), 22f);
                    tag = new ItemBounds(startX + circleRadius + screenWidth * 269 / designWidth, currentY);
                    break;
            }
            // Catalog targets form one vertical column 3 radii from the right edge, spaced
            // stepHeight apart; with stepHeight 135 px, point 3 lands at startY + 405.
            tag.setOffsetX(screenWidth - circleRadius * 3);
            tag.setOffsetY(startY + stepHeight * i);
            if (null != tag) {
                points.add(tag);
            }
        }
    }

    /**
     * 执行目录切换动画，不可中断
     */
    public void toCatalog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13564, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Calls made while any animation runs, or while already in the catalog, are ignored; the
        // shape flips at once, so getShape reports the target during the move.
        if (isIdle() && shape != Shape.CATALOG) {
            shape = Shape.CATALOG;
            toCatalogAnimator.start();
        }
    }

    /**
     * 执行北斗动画，不可中断
     */
    public void toBeiDou() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13565, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Same guard as toCatalog: only an idle view that is not already in BEI_DOU starts the
        // reverse move.
        if (isIdle() && shape != Shape.BEI_DOU) {
            shape = Shape.BEI_DOU;
            toBeiDouAnimator.start();
        }
    }

    /**
     * 执行线条绘制动画，若有动画正在执行则放弃执行
     */
    public void startLineAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13563, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Skipped when any of the three animators runs; restarting from idle replays the line
        // growth from lineValue 0.
        if (!isIdle()) {
            return;
        }
        lineAnimator.start();
    }

    public Shape getShape() {
        return shape;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 13559, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }

        canvas.save();

        for (int i = 0; i < points.size(); i++) {
            ItemBounds point = points.get(i);
            // Line color follows the current shape; during a transition this is the target shape,
            // since it was set before the animator started.
            if (shape == Shape.BEI_DOU) {
                paint.setColor(beidouLineColor);
            } else {
                paint.setColor(catalogLineColor);
            }
            //绘制连接线
            if (i == 0) {
                // Each point draws half of every segment toward its neighbours, so both halves
                // meet at the midpoint when lineValue is 1; with points 0 and 100 apart on X and
                // lineValue 0.5, one end reaches 25 and the other comes back to 75.
                canvas.drawLine(points.get(i).getX(), points.get(i).getY(),
                        points.get(i).getX() + (points.get(i + 1).getX() - points.get(i).getX()) * lineValue / 2,
                        points.get(i).getY() + (points.get(i + 1).getY() - points.get(i).getY()) * lineValue / 2,
                        paint);
            } else if (i == points.size() - 1) {
                canvas.drawLine(points.get(i).getX(), points.get(i).getY(),
                        points.get(i).getX() + (points.get(i - 1).getX() - points.get(i).getX()) * lineValue / 2,
                        points.get(i).getY() + (points.get(i - 1).getY() - points.get(i).getY()) * lineValue / 2,
                        paint);
            } else {
                canvas.drawLine(points.get(i).getX(), points.get(i).getY(),
                        points.get(i).getX() + (points.get(i - 1).getX() - points.get(i).getX()) * lineValue / 2,
                        points.get(i).getY() + (points.get(i - 1).getY() - points.get(i).getY()) * lineValue / 2,
                        paint);

                canvas.drawLine(points.get(i).getX(), points.get(i).getY(),
                        points.get(i).getX() + (points.get(i + 1).getX() - points.get(i).getX()) * lineValue / 2,
                        points.get(i).getY() + (points.get(i + 1).getY() - points.get(i).getY()) * lineValue / 2,
                        paint);
            }

            //绘制点
            if (shape == Shape.BEI_DOU) {
                // In the catalog, selectedIndex starts at 0, so the first dot shows the selected
                // color until a tap changes it.
                paint.setColor(beidouDotColor);
            } else if (shape == Shape.CATALOG && selectedIndex == i) {
                paint.setColor(catalogSelectedDotColor);
            } else if (shape == Shape.CATALOG) {
                paint.setColor(catalogDotColor);
            }
            canvas.drawCircle(point.getX(), point.getY(), circleRadius, paint);
            // The typeface is applied here rather than in initPaint, and only on frames that draw
            // labels.
            if (idle) {
                if (typeface != null) {
                    paint.setTypeface(typeface);
                }

                if (point.getLabel() != null) {
                    // Labels are revealed in step with the lines: a 4-character label at lineValue
                    // 0.6 gives (int) 2.4 = 2 characters; at 0 nothing is drawn and no hit bounds
                    // are recorded.
                    int length = (int) (lineValue * point.getLabel().length());
                    if (length > 0) {
                        String value = point.getLabel().substring(0, length);
                        paint.getTextBounds(value, 0, value.length(), textBounds);
                        int width = textBounds.width();
                        int height = textBounds.height();

                        if (shape == Shape.BEI_DOU) {
                            //在北斗模式下，偶数下标的标签在圆点右边，奇数在左边，点击区域也是
                            //5 单独特殊处理，文字在下方
                            drawBeiDouLabel(canvas, i, point, value, width, height);
                        } else if (shape == Shape.CATALOG) {
                            drawCatalogLabel(canvas, i, point, value, width, height);
                        }
                    }
                }
            }
        }

        canvas.restore();
    }

    private void drawBeiDouLabel(Canvas canvas, int i, ItemBounds point, String value, int width, int height) {
        if (PatchProxy.proxy(new Object[]{canvas, new Integer(i), point, value, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 13560, new Class[]{Canvas.class, Integer.TYPE, ItemBounds.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        paint.setColor(selectedTextColor);
        // Even indexes put text to the right of the dot; the hit rectangle wraps the dot and text
        // plus padding on every side, with the text baseline at the dot's bottom edge.
        if (i % 2 == 0) {
            // Example with x 100, y 200, radius 9, padding 15, textMargin 18, width 120, height
            // 40: the bounds are (76, 154, 262, 224).
            point.setBounds((int) (point.getX() - circleRadius - padding),
                    (int) (point.getY() + circleRadius - padding - height),
                    (int) (point.getX() + circleRadius + textMargin + width + padding),
                    (int) (point.getY() + circleRadius + padding));
            canvas.drawText(value, point.getX() + circleRadius + textMargin, point.getY() + circleRadius, paint);
        } else {
            // Index 5 centres its text below the dot; width / 2 is integer division, so odd widths
            // shift the text half a pixel left.
            if (i == 5) {
                int left = (int) (point.getX() - width / 2 - padding);
                point.setBounds(left,
                        (int) (point.getY() - circleRadius - padding),
                        left + width + padding * 2,
                        (int) (point.getY() + circleRadius + height + padding + textMargin));
                canvas.drawText(value, point.getX() - width / 2, point.getY() + circleRadius + height + textMargin, paint);
            } else {
                // Other odd indexes mirror the even layout, ending the text textMargin left of the
                // dot's left edge.
                point.setBounds((int) (point.getX() - circleRadius - width - textMargin - padding),
                        (int) (point.getY() + circleRadius - padding - height),
                        (int) (point.getX() + circleRadius + padding),
                        (int) (point.getY() + circleRadius + padding));
                canvas.drawText(value, point.getX() - circleRadius - width - textMargin, point.getY() + circleRadius, paint);
            }

        }

    }

    private void drawCatalogLabel(Canvas canvas, int i, ItemBounds point, String value, int width, int height) {
        if (PatchProxy.proxy(new Object[]{canvas, new Integer(i), point, value, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 13561, new Class[]{Canvas.class, Integer.TYPE, ItemBounds.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // In the catalog every label sits left of its dot, leaving the column on the right edge;
        // only the selected index uses selectedTextColor.
        point.setBounds((int) (point.getX() - circleRadius - width - textMargin - padding),
                (int) (point.getY() + circleRadius - padding - height),
                (int) (point.getX() + circleRadius + padding),
                (int) (point.getY() + circleRadius + padding));
        if (i == selectedIndex) {
            paint.setColor(selectedTextColor);
        } else {
            paint.setColor(textColor);
        }
        canvas.drawText(value, point.getX() - circleRadius - width - textMargin, point.getY() + circleRadius, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 13558, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Width is always the screen width whatever the parent asks; height follows the spec size,
        // or the screen height when the spec is UNSPECIFIED.
        int height = View.getDefaultSize(screenHeight, heightMeasureSpec);

        setMeasuredDimension(screenWidth, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 13557, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // The raw action is compared unmasked, so only plain DOWN and UP reach their cases; every
        // other action falls to default and is consumed.
        int action = event.getAction();
        boolean consume = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                touchStartY = event.getY();
                consume = true;
                break;
            case MotionEvent.ACTION_UP:
                // A tap counts only if the finger moved less than touchSlop on both axes since
                // DOWN; a longer move is consumed without any action.
                if (Math.abs(event.getX() - touchStartX) < touchSlop && Math.abs(event.getY() - touchStartY) < touchSlop) {

                    for (int i = 0; i < points.size(); i++) {
                        // Hits need full opacity and bounds recorded by a previous label draw, so
                        // they test positions from the last idle frame. The first matching index
                        // in list order wins.
                        if (getAlpha() == 1f && points.get(i).getBounds() != null && points.get(i).getBounds().contains((int) event.getX(), (int) event.getY())) {
                            consume = true;
                            selectedIndex = i;
                            // The selection is updated even mid-animation, but toCatalog does
                            // nothing then; the tag listener is called either way.
                            if (shape == Shape.BEI_DOU) {
                                toCatalog();
                            } else {
                                invalidate();
                            }

                            if (tagClickListener != null) {
                                tagClickListener.onTagClick(points.get(i).getLabel(), i);
                            }
                            return consume;
                        }
                    }

                    // Empty taps act only when no animator runs; either way every branch returns
                    // true, so the view keeps the whole gesture.
                    if (!consume && isIdle()) {
                        //没有点击到标签，分两种情况处理
                        if (shape == Shape.BEI_DOU) {
                            if (viewClickListener != null) {
                                viewClickListener.onViewClick(event.getX(), event.getY());
                            }
                        } else {
                            // In the catalog, only a tap on the left half (x below getWidth() / 2)
                            // returns to BEI_DOU; taps on the right half near the column do
                            // nothing.
                            if (shape == Shape.CATALOG && event.getX() < getWidth() / 2) {
                                toBeiDou();
                            }
                        }

                        consume = true;
                    } else {
                        consume = true;
                    }

                } else {
                    consume = true;
                }
                break;
            default:
                consume = true;
                break;
        }
        return consume;
    }

    public void setAnimatorHelper(ShapeAnimatorCallback callback) {
        animatorCallback = callback;
    }

    /**
     * 给tag赋值
     *
     * @param labels 标签集合，length 与点个数不一致时全部置为空
     */
    public void setDescribe(String[] labels) {
        if (PatchProxy.proxy(new Object[]{labels}, this, changeQuickRedirect, false, 13562, new Class[]{String[].class}, Void.TYPE).isSupported) {
            return;
        }

        // A null array or one whose length differs from the point count is replaced by an all-null
        // array, which clears every label to the empty string.
        if (labels == null || labels.length != points.size()) {
            labels = new String[points.size()];
        }
        for (int i = 0; i < points.size(); i++) {
            // Nulls are also overwritten with "" in the caller's array. Nothing is invalidated
            // here, so new labels show on the next draw.
            if (labels[i] == null) {
                labels[i] = "";
                points.get(i).setLabel("");
            } else {
                points.get(i).setLabel(labels[i]);
            }
        }
    }

    /**
     * 设置连接线的线性画笔动画值，仅供动画调用
     *
     * @param value 值
     */
    public void setLineValue(float value) {
        if (PatchProxy.proxy(new Object[]{new Float(value)}, this, changeQuickRedirect, false, 13567, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // lineValue runs 0 to 1 and scales both the line halves and the visible label length in
        // onDraw.
        this.lineValue = value;
        invalidate();
    }


    /**
     * 设置标签监听，仅在有标签的地方点击才会被响应
     *
     * @param listener 点击监听
     */
    public void setOnTagClickListener(OnTagClickListener listener) {
        tagClickListener = listener;
    }

    private OnViewClickListener viewClickListener;

    /**
     * 设置视图点击监听，在状态为 {@link Shape#BEI_DOU} 下点击时有效
     *
     * @param listener 点击监听
     */
    public void setOnViewClickListener(OnViewClickListener listener) {
        this.viewClickListener = listener;
    }

    public boolean isIdle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13566, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // Broader than the idle field: this also counts lineAnimator, so toCatalog, toBeiDou,
        // startLineAnimation and empty taps all wait for every animator to finish.
        return !lineAnimator.isRunning() && !toCatalogAnimator.isRunning() && !toBeiDouAnimator.isRunning();
    }

    /**
     * 标签点击监听接口
     */
    public interface OnTagClickListener {
        /**
         * text is the tapped point's label, which is "" after setDescribe received no value for
         * it; position is the point's index.
         */
        void onTagClick(String text, int position);
    }

    public interface OnViewClickListener {
        /**
         * Receives the tap position in view coordinates, only for taps in BEI_DOU that miss every
         * label while the view is idle.
         */
        void onViewClick(float x, float y);
    }
}
