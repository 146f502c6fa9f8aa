window.stbEvent = window.stbEvent || {
  event: 0,
  onEvent: function (code, info) { this.event = code; }
};
window.stb_injector = window.stb_injector || {};

// The box objects' GETTER_x, GETTER_JSON_x and SETTER_x methods become their properties x, as
// the box API gives them to a page (stbPlayer.volume = 50, stbScreen.height, ...).
(function () {
  Object.getOwnPropertyNames(window).forEach(function (name) {
    var object;
    try { object = window[name]; } catch (e) { return; }
    if (!object || typeof object.__methods !== 'function') return;
    var properties = {};
    JSON.parse(object.__methods()).forEach(function (method) {
      var match = /^(GETTER_JSON|GETTER|SETTER)_(.+)$/.exec(method);
      if (match) (properties[match[2]] = properties[match[2]] || {})[match[1]] = method;
    });
    Object.keys(properties).forEach(function (property) {
      var methods = properties[property];
      Object.defineProperty(object, property, {
        configurable: true,
        get: methods.GETTER_JSON ? function () { return JSON.parse(object[methods.GETTER_JSON]()); }
          : methods.GETTER ? function () { return object[methods.GETTER](); } : undefined,
        set: methods.SETTER ? function (value) { object[methods.SETTER](value); } : undefined
      });
    });
  });
})();
