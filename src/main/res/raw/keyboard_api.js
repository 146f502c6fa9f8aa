window.stb_injector = window.stb_injector || {};
/** The page's virtual keyboard is the system one: the focused field gets the typed text. */
window.stb_injector.keyboard = {
  show: function () { var e = document.activeElement; if (e && e.focus) e.focus(); },
  hide: function () { var e = document.activeElement; if (e && e.blur) e.blur(); }
}
