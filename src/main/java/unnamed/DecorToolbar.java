/*
 * Declares a contract over AppCompat and Android view types: menus with their presenter and
 * builder callbacks, window callbacks, drawables, text, tab containers and property animators.
 * Many members share a single-letter name, so calls are told apart only by parameter types; for
 * example a(int) and a(int, long) are distinct methods, the latter returning a
 * ViewPropertyAnimatorCompat.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.widget.ScrollingTabContainerView;
import androidx.core.view.ViewPropertyAnimatorCompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.Window;

public interface DecorToolbar {
    ViewGroup a();

    ViewPropertyAnimatorCompat a(int p0, long p1);

    void a(int p0);

    void a(Drawable p0);

    void a(Menu p0, MenuPresenter.Callback p1);

    void a(Window.Callback p0);

    void a(MenuPresenter.Callback p0, MenuBuilder.Callback p1);

    void a(ScrollingTabContainerView p0);

    void a(CharSequence p0);

    void a(boolean p0);

    Context b();

    void b(int p0);

    void b(Drawable p0);

    void c(int p0);

    boolean c();

    void d();

    void d(int p0);

    CharSequence e();

    void e(int p0);

    void f();

    void g();

    boolean h();

    boolean i();

    boolean j();

    boolean k();

    boolean l();

    void m();

    void n();

    int o();

    int p();

    Menu q();
}
