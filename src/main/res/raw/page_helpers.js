window.stb_injector = window.stb_injector || {};
window.stb_injector.ready = false
