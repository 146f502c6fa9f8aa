(function () {
  var codes = {
    BTN_OK: [13], BTN_BACK: [8], BTN_EXIT: [27], BTN_UP: [38], BTN_DOWN: [40], BTN_LEFT: [37],
    BTN_RIGHT: [39], BTN_PG_UP: [33], BTN_PG_DOWN: [34], BTN_CHANNEL_PLUS: [9],
    BTN_CHANNEL_MINUS: [9, 'shift'], BTN_MENU: [122, 'alt'], BTN_INFO: [89, 'alt'], BTN_RED: [112, 'alt'],
    BTN_GREEN: [113, 'alt'], BTN_YELLOW: [114, 'alt'], BTN_BLUE: [115, 'alt'], BTN_REFRESH: [116, 'alt'],
    BTN_FRAME: [117, 'alt'], BTN_SERVICE: [120, 'alt'], BTN_TV: [121, 'alt'], BTN_APP: [123, 'alt'],
    BTN_VIDEO_PLAY_PAUSE: [82, 'alt'], BTN_VIDEO_STOP: [83, 'alt'], BTN_VIDEO_REWIND: [66, 'alt'],
    BTN_VIDEO_FORWARD: [70, 'alt'], BTN_VOLUME_UP: [107], BTN_VOLUME_DOWN: [109], BTN_MUTE: [192, 'alt']
  };
  for (var i = 0; i <= 9; i++) codes['BTN_KEYPAD_' + i] = [48 + i];
  window.stb_injector = window.stb_injector || {};
  window.stb_injector.keyCodes = codes;
  /** Sends a remote button (its name, or its key event as JSON) to the page as the box's key events. */
  window.stb_injector.fireEvent = function (name) {
    var code = codes[name];
    if (!code && String(name).charAt(0) === '{') {
      var info = JSON.parse(name);
      code = [info.keyCode, info.shift ? 'shift' : info.alt ? 'alt' : info.ctrl ? 'ctrl' : ''];
    }
    if (!code) return false;
    ['keydown', 'keyup'].forEach(function (type) {
      var event = document.createEvent('Event');
      event.initEvent(type, true, true);
      event.keyCode = event.which = code[0];
      event.shiftKey = code[1] === 'shift';
      event.altKey = code[1] === 'alt';
      event.ctrlKey = code[1] === 'ctrl';
      (document.activeElement || document.body || document).dispatchEvent(event);
    });
    return true;
  };
})()
