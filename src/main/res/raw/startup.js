(function () {
  function ready() { window.stb_injector.ready = true; }
  if (document.readyState === 'loading') document.addEventListener('DOMContentLoaded', ready); else ready();
})()
