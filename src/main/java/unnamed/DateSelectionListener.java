/*
 * Applies a tapped date to the owning DateRangeFragment according to its selectionMode. It keeps
 * the start strictly before the end and notifies the fragment's DateChangeListener. It then moves
 * the calendar one month toward the tapped date. onMonthChanged only refreshes the month
 * navigation buttons.
 */
package unnamed;

import java.util.Date;

final class DateSelectionListener extends DateClickListener {
    final DateRangeFragment owner;

    private DateSelectionListener(DateRangeFragment dateRangeFragment) {
        this.owner = dateRangeFragment;
    }

    DateSelectionListener(DateRangeFragment dateRangeFragment, byte b) {
        this(dateRangeFragment);
    }

    public final void onSelectDate(Date date) {
        switch (this.owner.selectionMode) {
            case 0:
                this.owner.singleDate = date;
                if (this.owner.listener != null) {
                    this.owner.listener.onSingleDateSelected(this.owner.singleDate);
                    break;
                }
                break;
            case 1:
                this.owner.startDate = date;
                // A new start on or after the end drops the end and clears the highlight,
                // reporting a null end before the new start. For example, with the end on the
                // 10th, tapping the 12th as start leaves only the start.
                if (this.owner.endDate == null || this.owner.startDate.getTime() < this.owner.endDate.getTime()) {
                    if (this.owner.endDate != null) {
                        this.owner.setSelectedDates(this.owner.startDate, this.owner.endDate);
                    } else {
                        this.owner.clearSelectedDates();
                    }
                } else {
                    this.owner.endDate = null;
                    this.owner.clearSelectedDates();
                    if (this.owner.listener != null) {
                        this.owner.listener.onEndDateSelected(this.owner.endDate);
                    }
                }
                if (this.owner.listener != null) {
                    this.owner.listener.onStartDateSelected(this.owner.startDate);
                    break;
                }
                break;
            case 2:
                this.owner.endDate = date;
                // An end on or before the start also becomes the new start. Start and end are then
                // equal, no range is highlighted, and the start callback fires before the end one.
                if (this.owner.startDate == null || this.owner.endDate.getTime() <= this.owner.startDate.getTime()) {
                    this.owner.startDate = this.owner.endDate;
                    this.owner.clearSelectedDates();
                    if (this.owner.listener != null) {
                        this.owner.listener.onStartDateSelected(this.owner.startDate);
                    }
                } else {
                    this.owner.setSelectedDates(this.owner.startDate, this.owner.endDate);
                }
                if (this.owner.listener != null) {
                    this.owner.listener.onEndDateSelected(this.owner.endDate);
                    break;
                }
                break;
        }
        // Only one month step is taken, whatever the distance. Year is compared first, so a date
        // in an earlier year steps back even if its month number is larger.
        int month = DateRangeFragment.getMonth(date) + 1;
        int year = DateRangeFragment.getYear(date);
        if (year < this.owner.year) {
            this.owner.previousMonth();
        } else if (year > this.owner.year) {
            this.owner.nextMonth();
        } else if (month < this.owner.month) {
            this.owner.previousMonth();
        } else if (month > this.owner.month) {
            this.owner.nextMonth();
        }
        this.owner.refreshView();
    }

    public final void onMonthChanged() {
        this.owner.updateNavButtons();
    }
}
