window.stbEvent = window.stbEvent || {
  event: 0,
  onEvent: function (code, info) { this.event = code; }
};
window.stb_injector = window.stb_injector || {}
