// Stand-in for the jokar ViewPager2 B4A library: an image slider on androidx ViewPager2. Pages are
// panels built through <EventName>_OnCreateViewHolder(panel, viewType) and filled through
// _OnBindViewHolder(panel, position); a tap raises _Click(panel, position). Dot indicators, page
// transformers and auto turning (on BA.handler, with more than one page). As a layout custom view
// it takes the base panel's place.
package ir.jokar.viewpager2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class Wrapper extends ViewWrapper<FrameLayout> implements Common.DesignerCustomView {
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private BA ba;
    private String ev = "";
    private ViewPager2 pager;
    private Dots dots;
    private int count;
    private long interval = 3000;
    private boolean autoTurning;

    private final Runnable turner = new Runnable() {
        public void run() {
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
                BA.handler.postDelayed(this, interval);
            }
        }
    };

    static class Page extends RecyclerView.ViewHolder {
        final PanelWrapper panel;

        Page(View item, PanelWrapper panel) {
            super(item);
            this.panel = panel;
        }
    }

    private final RecyclerView.Adapter<Page> adapter = new RecyclerView.Adapter<Page>() {
        @NonNull
        @Override
        public Page onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout item = new FrameLayout(parent.getContext());
            item.setLayoutParams(new RecyclerView.LayoutParams(MATCH, MATCH));
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba, "");
            item.addView(p.getObject(), new FrameLayout.LayoutParams(MATCH, MATCH));
            final Page h = new Page(item, p);
            item.setOnClickListener(v -> ba.raiseEvent(h.panel, ev + "_click", h.panel, h.getBindingAdapterPosition()));
            ba.raiseEvent(p, ev + "_oncreateviewholder", p, viewType);
            return h;
        }

        @Override
        public void onBindViewHolder(@NonNull Page h, int position) {
            ba.raiseEvent(h.panel, ev + "_onbindviewholder", h.panel, position);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    };

    /** Dot indicator drawn over the pages, one dot a page; direction 1 runs right to left. */
    class Dots extends View {
        int radius = 8, padding = 8, bottomMargin, selected = 0xFF444444, unselected = 0xFFE2E2E2, direction, animation;
        float position;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Dots(Context c) {
            super(c);
        }

        private float x(float i) {
            float total = count * 2f * radius + (count - 1) * padding;
            float x = (getWidth() - total) / 2 + radius + i * (2 * radius + padding);
            return direction == 1 ? getWidth() - x : x;
        }

        @Override
        protected void onDraw(Canvas c) {
            float y = getHeight() - bottomMargin - radius;
            paint.setColor(unselected);
            for (int i = 0; i < count; i++)
                c.drawCircle(x(i), y, radius, paint);
            paint.setColor(selected);
            c.drawCircle(x(animation == 0 ? Math.round(position) : position), y, radius, paint);
        }
    }

    public class Indicators {
        private final Dots d = dots;
        private int animation, radius = d.radius, direction, padding = d.padding, bottom, selected = d.selected, unselected = d.unselected;

        public Indicators AnimationType(int type) { animation = type; return this; }
        public Indicators Radius(int px) { radius = px; return this; }
        public Indicators Direction(int dir) { direction = dir; return this; }
        public Indicators DotsPadding(int px) { padding = px; return this; }
        public Indicators BottomMargin(int px) { bottom = px; return this; }
        public Indicators SelectedColor(int color) { selected = color; return this; }
        public Indicators UnSelectedColor(int color) { unselected = color; return this; }

        public void Build() {
            d.animation = animation;
            d.radius = radius;
            d.direction = direction;
            d.padding = padding;
            d.bottomMargin = bottom;
            d.selected = selected;
            d.unselected = unselected;
            d.setVisibility(View.VISIBLE);
            d.invalidate();
        }
    }

    public class Transformers {
        /** Side pages show through the left/right padding and shrink by scale per page of distance. */
        public void MultiplePagerScaleIn(int leftPadding, int rightPadding, final float scale) {
            pager.getChildAt(0).setPadding(leftPadding, 0, rightPadding, 0);
            pager.setPageTransformer((page, pos) -> {
                float s = 1 - scale * Math.abs(pos);
                page.setScaleX(s);
                page.setScaleY(s);
            });
        }

        public void ZoomOutPage() {
            pager.setPageTransformer((page, pos) -> {
                float s = Math.max(0.85f, 1 - Math.abs(pos));
                page.setScaleX(s);
                page.setScaleY(s);
                page.setAlpha(Math.abs(pos) >= 1 ? 0 : 0.5f + (s - 0.85f) / 0.15f * 0.5f);
            });
        }
    }

    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        this.ba = ba;
        this.ev = eventName.toLowerCase(BA.cul);
        if (!keepOldObject) {
            BA.handler.removeCallbacks(turner);
            FrameLayout f = new FrameLayout(ba.context);
            pager = new ViewPager2(ba.context);
            f.addView(pager, new FrameLayout.LayoutParams(MATCH, MATCH));
            dots = new Dots(ba.context);
            dots.setVisibility(View.GONE);
            f.addView(dots, new FrameLayout.LayoutParams(MATCH, MATCH));
            pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float offset, int offsetPx) {
                    dots.position = position + offset;
                    dots.invalidate();
                }
            });
            setObject(f);
        }
        super.innerInitialize(ba, "", true);
    }

    @Override
    public void _initialize(BA ba, Object module, String eventName) {
        this.ba = ba;
        this.ev = eventName;
    }

    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lbl, Map props) {
        Initialize(ba, ev);
        replaceBase(base);
    }

    public void setClipToPadding(boolean clip) {
        ((ViewGroup) pager.getChildAt(0)).setClipToPadding(clip);
    }

    public void setItemCount(int n) {
        count = n;
        adapter.notifyDataSetChanged();
    }

    public Indicators Indicators() {
        return new Indicators();
    }

    public Transformers Transformer() {
        return new Transformers();
    }

    public void Show() {
        if (pager.getAdapter() == null)
            pager.setAdapter(adapter);
        restart();
    }

    public void setAutoTurning(long ms) {
        interval = ms;
        autoTurning = true;
        restart();
    }

    public void setAutoTurning2(boolean enabled, long ms) {
        autoTurning = enabled;
        if (ms > 0)
            interval = ms;
        restart();
    }

    public void stopAutoTurning() {
        autoTurning = false;
        BA.handler.removeCallbacks(turner);
    }

    private void restart() {
        BA.handler.removeCallbacks(turner);
        if (autoTurning && count > 1 && pager.getAdapter() != null)
            BA.handler.postDelayed(turner, interval);
    }
}
