/*
 * First splash poll: while the card flips, it queues FadeOut in 100 ms and counts a retry;
 * otherwise it re-polls through Retry in 500 ms.
 */
package unnamed;

final class ReadyCheck implements Runnable {

    final SplashFragment owner;

    ReadyCheck(SplashFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void run() {
        
        if (owner.splashView.isFlipping) {

            owner.splashView.postDelayed(new FadeOut(owner), 100);
            owner.retryCount++;
        }
        else {

            owner.splashView.postDelayed(new Retry(owner), 500);
        }
    }
}
