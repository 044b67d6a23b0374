/*
 * Shows the about options as an expandable list and opens the option the user taps. The options
 * come from one of two places. For the root screen, a background OptionsLoadTask reads them and
 * its OptionsCallback fills the adapter. For a nested screen, they are the content options of the
 * TextOption passed in the arguments. Each tap goes through openOption, which puts either a
 * PageFragment or another AboutOptionsFragment into the container on the back stack. A
 * goto_sub_option argument skips the list: the options are loaded, this screen is popped and the
 * option with that name is opened directly.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.custom.TextOption;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class AboutOptionsFragment extends BaseFragment implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
    /**
     * Static and never assigned in this class. While it is null, createView loads the options from
     * assets every time the screen is created.
     */
    private static TextOption[] rootOptions;
    /**
     * The option whose content options this screen lists. It is null on the root screen, and
     * onResume uses that to choose the title and back-button state.
     */
    private TextOption selectedOption;
    TextOptionExpandableAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity();
        AdobeTracker.trackState(getScreenName(R.string.adobe_screen_about_us), (HashMap) null);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        View createView;
        if (arguments != null) {
            this.selectedOption = (TextOption) arguments.getSerializable("text_option");
            // goto_sub_option wins over text_option: when it is present, no list view is built at
            // all.
            final String string = arguments.getString("goto_sub_option");
            if (string != null) {
                // The loaded options are searched by exact name. If the activity is gone, nothing
                // happens. Otherwise this screen is popped first and the match is opened without
                // slide animation. If no name matches, the screen is still popped and nothing
                // opens.
                OptionsLoadTask optionsLoadTask = new OptionsLoadTask(this, (byte) 0);
                optionsLoadTask.callback = new OptionsCallback() {
                    public final void onOptionsLoaded(TextOption[] options) {
                        if (getActivity() != null) {
                            finish();
                            for (TextOption textOption : options) {
                                if (textOption.getName().equals(string)) {
                                    openOption(textOption, false);
                                    return;
                                }
                            }
                        }
                    }
                };
                optionsLoadTask.execute(new Void[0]);
                // Returning null leaves this fragment without a view while the task runs.
                return null;
            } else if (this.selectedOption != null) {
                final TextOption textOption = this.selectedOption;
                View inflate = inflater.inflate(R.layout.fragment_expandable_list, null);
                // With no content options, the inflated layout is returned with no adapter and no
                // list setup.
                if (textOption.getContentOptions() != null) {
                    // Each content option is given this option as its parent, so openOption can
                    // title a leaf page with the parent's name.
                    List asList = Arrays.asList(textOption.getContentOptions());
                    for (TextOption parent : (List<TextOption>) asList) {
                        parent.setParent(textOption);
                    }
                    this.adapter = new TextOptionExpandableAdapter(getActivity(), asList);
                    setupList(inflate, inflater);
                }
                createView = inflate;
            } else {
                createView = createView(inflater);
            }
        } else {
            createView = createView(inflater);
        }
        return createView;
    }

    public final void onResume() {
        super.onResume();
        if (this.selectedOption != null) {
            setTitle(this.selectedOption.getName());
            setBackEnabled(true);
        } else {
            setTitle("GL-AboutJetstar");
            setBackEnabled(isBackButtonRequested());
        }
        setRefreshEnabled(false);
    }

    /**
     * The list is filled either at once from rootOptions or later, when OptionsLoadTask delivers.
     * In the second case the returned view has no adapter until the callback runs.
     */
    private View createView(LayoutInflater inflater) {
        final View inflate = inflater.inflate(R.layout.fragment_expandable_list, null);
        if (rootOptions != null) {
            this.adapter = new TextOptionExpandableAdapter(getActivity(), Arrays.asList(rootOptions));
            setupList(inflate, inflater);
        } else {
            OptionsLoadTask optionsLoadTask = new OptionsLoadTask(this, (byte) 0);
            optionsLoadTask.callback = new OptionsCallback() {
                public final void onOptionsLoaded(TextOption[] options) {
                    adapter = new TextOptionExpandableAdapter(getActivity(), Arrays.asList(options));
                    setupList(inflate, inflater);
                }
            };
            optionsLoadTask.execute(new Void[0]);
        }
        return inflate;
    }

    private void setupList(View view, LayoutInflater inflater) {
        ExpandableListView expandableListView = (ExpandableListView) view
            .findViewById(R.id.fragment_expandablelist);
        expandableListView.setSelector(AppUtils.getSelectableBackground(getActivity()));
        expandableListView.setOnGroupClickListener(this);
        expandableListView.setOnChildClickListener(this);
        expandableListView.setChoiceMode(1);
        JsrTextView jsrTextView = (JsrTextView) inflater.inflate(R.layout.view_divider_textview, null);
        jsrTextView.setTranslatedText("AJ-PleaseSelectAnOption");
        // The prompt is added as a non-selectable header before setAdapter; ListView on older
        // platforms requires headers to be added before the adapter is set.
        expandableListView.addHeaderView(jsrTextView, null, false);
        expandableListView.setAdapter(this.adapter);
    }

    public final boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long j) {
        // A group with no sub-options (null or empty) is a leaf and opens directly. Returning true
        // consumes the tap so the list does not try to expand it. Returning false leaves expand
        // and collapse to the list.
        TextOption textOption = (TextOption) this.adapter.getGroup(i);
        if (textOption.getSubOptions() == null || textOption.getSubOptions().length == 0) {
            openOption(textOption, true);
            return true;
        } else {
            return false;
        }
    }

    public final boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i2, long j) {
        openOption((TextOption) this.adapter.getChild(i, i2), true);
        return true;
    }

    /**
     * Content options decide the next screen. None (null or empty) means a PageFragment for the
     * option's page, titled with the translated parent name if a parent was set, or else its own
     * name. Otherwise a nested AboutOptionsFragment gets the option. z chooses a slide from the
     * right for taps and no visible animation for the programmatic jump.
     */
    private void openOption(TextOption textOption, boolean z) {
        BaseFragment pageFragment;
        Bundle bundle;
        if (textOption.getContentOptions() == null || textOption.getContentOptions().length <= 0) {
            pageFragment = new PageFragment();
            bundle = new Bundle();
            bundle.putSerializable(PageFragment.pageIdArg, textOption.getPage());
            if (textOption.getParent() != null) {
                bundle.putSerializable(PageFragment.titleArg, CultureManager.lookupTranslation(textOption
                    .getParent().getName()));
            } else {
                bundle.putSerializable(PageFragment.titleArg, CultureManager.lookupTranslation(textOption.getName()));
            }
        } else {
            pageFragment = new AboutOptionsFragment();
            bundle = new Bundle();
            bundle.putSerializable("text_option", textOption);
        }
        pageFragment.setArguments(bundle);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (z) {
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.dialog_noop, R.anim.dialog_noop);
        } else {
            transaction.setCustomAnimations(R.anim.dialog_noop, R.anim.dialog_noop, R.anim.dialog_noop, R.anim.dialog_noop);
        }
        // Adding the transaction to the back stack makes Back return to this list.
        transaction.replace((int) R.id.container, pageFragment).addToBackStack((String) null).commit();
    }
}
