/*
 * Shows one page of up to seven shell-item tiles and opens the module behind the tapped tile.
 * newInstance or onCreate supplies the page number and the full shell list. onCreateView picks one
 * of two layouts by page parity, finds each slot's views by resource name through getIdByName, and
 * fills slot i from list entry mPosition * NUM + i. The shared click listener turns a slot's tag
 * back into that list index and asks isLogin whether the module may open. It then starts the
 * module's entry activity with the item's title and type, plus a URL for web pages.
 */
package com.evdazo.f3.android.module.shelld;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdazo.f3.android.corea.manager.Engine;
import com.evdazo.f3.android.corea.manager.ModuleController;
import com.evdazo.f3.android.corea.manager.ShellController;
import com.evdazo.f3.android.corea.manager.TTModule;
import com.evdazo.f3.android.corea.manager.TTShellItem;
import com.evdazo.f3.android.corea.personalcentre.LoginUI;
import com.evdazo.f3.android.corea.ui.BaseFragmentActivity;
import com.evdazo.f3.android.util.LogManager;
import com.evdazo.f3.android.util.PreferencesManager;
import com.evdazo.f3.android.util.base.StringUtil;
import com.evdazo.f3.ec690097.android.R;

import java.lang.reflect.Field;
import java.util.List;

public class SquareFragment extends Fragment {
    private int mPosition;
    private List<TTShellItem> mShellList;
    /**
     * Per-slot view arrays, each NUM long and filled in onCreateView, so index i in every array
     * belongs to the same tile.
     */
    View[] layoutView;
    public View[] imageViewId;
    View[] textViewId;
    View[] relativeLayout;
    /**
     * Reassigned to each slot's layout in turn while onCreateView runs, so afterwards it refers to
     * the last slot.
     */
    private View llayoutView;
    /**
     * Tiles per page; both the list offset mPosition * NUM and the numbers in the icon resource
     * names are built from it.
     */
    public final int NUM = 7;


    /**
     * The position also goes into the arguments, so a fragment recreated by the system gets it
     * back in onCreate, and its list again from ShellController.
     */
    public static SquareFragment newInstance(int position, List<TTShellItem> mShellList) {

        SquareFragment f = new SquareFragment();
        f.mPosition = position;
        f.mShellList = mShellList;
        Bundle args = new Bundle();
        args.putInt("position", position);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made by newInstance already holds its list, so the arguments are read only
        // when the list is absent.
        if (mShellList == null) {
            mPosition = getArguments().getInt("position");
            mShellList = ShellController.getShellItemList(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // Even pages use the first layout and odd pages the second; both are looked up by the
        // names module_N, text_N, layout_N and relativelayout_N for N from 1 to 7.
        if (mPosition % 2 == 0) {
            view = inflater.inflate(R.layout.module_shelld_bottom_layout_1,
                    null, false);
        } else {
            view = inflater.inflate(R.layout.module_shelld_bottom_layout_2,
                    null, false);
        }
        imageViewId = new View[NUM];
        textViewId = new View[NUM];
        layoutView = new View[NUM];
        relativeLayout = new View[NUM];
        for (int i = 0; i < imageViewId.length; i++) {
            String id = "module_" + (i + 1);
            imageViewId[i] = view.findViewById(getIdByName(id));
            textViewId[i] = view.findViewById(getIdByName("text_" + (i + 1)));
            layoutView[i] = view.findViewById(getIdByName("layout_" + (i + 1)));
            relativeLayout[i] = view.findViewById(getIdByName("relativelayout_" + (i + 1)));
        }

        // Items left from this page's first slot on; with 10 items on page 1 it is 10 - 7 = 3, so
        // slots 0 to 2 are shown and 3 to 6 hidden. On earlier pages it exceeds 7 and every slot
        // shows.
        int index = mShellList.size() - mPosition * imageViewId.length;

        for (int i = 0; i < imageViewId.length; i++) {
            final ImageView moduleView = (ImageView) imageViewId[i];
            final TextView textView = (TextView) textViewId[i];
            // The relativelayout view is cast to ImageView and carries the click; its tag is the
            // slot number the listener reads back.
            ImageView grawBgView = (ImageView) relativeLayout[i];
            llayoutView = layoutView[i];

            grawBgView.setTag(i);
            grawBgView.setOnClickListener(iconClickListner);

            if (i < index) {
                moduleView.setVisibility(View.VISIBLE);
                llayoutView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the empty slot's space, so the grid keeps its
                // shape on a short last page.
                moduleView.setVisibility(View.INVISIBLE);
                llayoutView.setVisibility(View.INVISIBLE);
            }

            if (i == 3) {
                if ("690097".equals("602728")) {
                    moduleView.setVisibility(View.GONE);
                    llayoutView.setVisibility(View.GONE);
                }
            }

            // Slot i maps to list entry i + mPosition * NUM, so page 1 slot 2 shows entry 9; slots
            // past the end of the list keep the layout's defaults.
            if ((i + (mPosition * NUM)) < mShellList.size()) {
                String text = mShellList.get(i + (mPosition * NUM)).getTabbarName();
                int textColor = mShellList.get(i + (mPosition * NUM)).getTextColor();
                textView.setText(text);
                textView.setTextColor(textColor);
                TextPaint tp = textView.getPaint();
                tp.setFakeBoldText(true);
                int bgColor = mShellList.get(i + (mPosition * NUM)).getBgColor();
                llayoutView.setBackgroundColor(bgColor);
                // Icon names count from 1 across pages, so page 1 slot 0 looks up
                // module_shelld_icon8_n; when the lookup gives -1 the layout's own image stays.
                String rName = "module_shelld_icon" + (mPosition * NUM + (i + 1)) + "_n";
                int id = Engine.getDrawableResourceIdByName(rName);
                if (id != -1) {
                    Drawable d = getActivity().getResources().getDrawable(id);
                    moduleView.setImageDrawable(d);
                }
            }
        }

        return view;
    }

    /**
     * Builds a background that shows the pressed drawable when pressed, focused or selected and
     * the normal one otherwise; StateListDrawable takes the first matching entry, so the enabled
     * entry must stay last or it would hide the others.
     */
    public StateListDrawable getSelector(int normal, int pressed) {
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_pressed}, getResources().getDrawable(pressed));
        bg.addState(new int[]{android.R.attr.state_focused}, getResources().getDrawable(pressed));
        bg.addState(new int[]{android.R.attr.state_selected}, getResources().getDrawable(pressed));
        bg.addState(new int[]{android.R.attr.state_enabled}, getResources().getDrawable(normal));
        return bg;
    }


    /**
     * Resolves a view id by reading the static field of that name on R.id through reflection; when
     * no such field exists the exception is printed and -1 is returned.
     */
    public int getIdByName(String rName) {
        int resourceId = -1;
        Field f = null;
        try {
            f = R.id.class.getDeclaredField(rName);
            if (f != null) {
                resourceId = Integer.parseInt((f.get(null)).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resourceId;
    }

    View.OnClickListener iconClickListner = new View.OnClickListener() {
        public void onClick(View v) {
            try {
                // Rebuilds the list index from the page number and the slot tag set in
                // onCreateView.
                int index = mPosition * NUM
                        + StringUtil.convertToInt(v.getTag().toString(),
                        0);
                int plugid = mShellList.get(index).getPlugId();
                if (isLogin(getActivity(), plugid, ModuleController
                        .getModule(getActivity()).get(plugid).getModuleEnter())) {
                    if (ModuleController.getModule(getActivity()).containsKey(plugid)) {
                        Intent intent = new Intent();
                        intent.setClassName(getActivity(), ModuleController
                                .getModule(getActivity()).get(plugid).getModuleEnter());

                        intent.putExtra("title", mShellList.get(index).getTabbarName());
                        intent.putExtra("module_type", mShellList.get(index).getModuleType());

                        // Only entries whose entry class name contains WebViewUI, in any letter
                        // case, get a url extra, built from the item's interface URL and the
                        // host's screen size; the cast requires the host activity to be a
                        // BaseFragmentActivity.
                        if (ModuleController.getModule(getActivity()).get(plugid)
                                .getModuleEnter().toLowerCase()
                                .contains("WebViewUI".toLowerCase())) {
                            intent.putExtra(
                                    "url",
                                    Engine.getUrlWithClientPar(
                                            mShellList.get(index).getInterfaceUrl(),
                                            ((BaseFragmentActivity) getActivity()).screenWidth,
                                            ((BaseFragmentActivity) getActivity()).screenHeight));
                        }
                        Engine.startSecondActivity(getActivity(), intent);
                    }
                }
            } catch (Exception e) {
                // Any failure while resolving or starting the module is logged, and the tap then
                // does nothing.
                LogManager.logEx(e);
            }
        }
    };

    /**
     * Only plug ids 22, 2, 4, 6 and 8 need a signed-in user, judged by a non-empty stored user id.
     * When that id is empty, the login screen is opened with the entrance class name and false
     * stops the caller from starting the module. Any other id returns true.
     */
    public boolean isLogin(Context context, int id, String entranceName) {
        if (id == 22 || id == 2 || id == 4 || id == 6 || id == 8) {
            PreferencesManager manager = new PreferencesManager(
                    context);
            String newId = manager.getUserNewId();
            boolean isLogin;
            if (TextUtils.isEmpty(newId)) {
                isLogin = false;
            } else {
                isLogin = true;
            }
            if (!isLogin) {
                LoginUI.goToLoginWithClassName(context, entranceName);
            }
            return isLogin;
        }
        return true;
    }


}
